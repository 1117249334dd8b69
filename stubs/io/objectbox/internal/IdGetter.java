// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// IdGetter: reads the id property of an entity object (0 for an object never put).
package io.objectbox.internal;

public interface IdGetter<T> {

    long getId(T object);
}
