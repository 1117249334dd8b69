// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// Property: one property of an entity, as the generated "<Entity>_" classes declare it; queries name
// properties with it and the generated Cursor passes its model id to the collect calls.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;

public class Property<T> {

    /** The entity this property belongs to. */
    @Internal
    public final EntityInfo<T> entity;
    /** Position in EntityInfo.getAllProperties(). */
    @Internal
    public final int ordinal;
    /** The property id in the model; the generated Cursor stores values under it. */
    public final int id;
    /** The Java type of the entity field, e.g. long.class or String.class. */
    @Internal
    public final Class<?> type;
    /** The entity field name; entities are read back through the field of this name. */
    @Internal
    public final String name;
    @Internal
    public final boolean isId;
    /** The property name in the model. */
    @Internal
    public final String dbName;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName != null ? dbName : name;
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (id " + id + ")";
    }
}
