// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// EntityInfo: the metadata a generated "<Entity>_" class gives about its entity, as BoxStore reads it.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {

    Class<T> getEntityClass();

    /** The entity name in the model that MyObjectBox builds. */
    String getDbName();

    /** Every property, in ordinal order. */
    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();

    String getEntityName();

    /** The entity id in the model. */
    int getEntityId();
}
