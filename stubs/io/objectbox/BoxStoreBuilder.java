// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// BoxStoreBuilder: takes the model bytes from MyObjectBox and the generated EntityInfo of each
// entity, and builds a BoxStore. The store is held in memory: each build() gives a new, empty store.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    Object androidContext;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model must not be null");
        }
        this.model = model.clone();
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        if (entityInfo == null) {
            throw new IllegalArgumentException("EntityInfo must not be null");
        }
        entityInfoList.add(entityInfo);
        return this;
    }

    /**
     * The app Context. The stand-in keeps nothing on disk, so the context is only held by the
     * store; it must not be null, as on Android.
     */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.androidContext = context;
        return this;
    }

    /** Checks the model against the registered entities and opens a new, empty store. */
    public BoxStore build() {
        return new BoxStore(this);
    }
}
