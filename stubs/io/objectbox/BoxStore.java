// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// BoxStore: the store built by MyObjectBox.builder()...build(). It checks the model against the
// generated EntityInfo classes, then holds one Box per entity class. All data lives in memory in
// this store only, so a new store starts empty.
package io.objectbox;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class BoxStore {

    /** Guards the rows of every box of this store. */
    final Object lock = new Object();

    private final Map<Class<?>, Box<?>> boxes = new LinkedHashMap<>();
    private final AtomicLong cursorHandles = new AtomicLong();

    BoxStore(BoxStoreBuilder builder) {
        ModelBuilder.Model model = ModelBuilder.read(builder.model);
        if (builder.entityInfoList.isEmpty()) {
            throw new IllegalStateException("No entities were registered with the BoxStoreBuilder");
        }
        int maxEntityId = 0;
        for (ModelBuilder.EntityModel e : model.entities) {
            maxEntityId = Math.max(maxEntityId, e.id);
            if (e.id == model.lastEntityId && e.uid != model.lastEntityUid) {
                throw new IllegalStateException("lastEntityId " + model.lastEntityId + " names uid "
                        + model.lastEntityUid + ", but entity \"" + e.name + "\" has uid " + e.uid);
            }
        }
        if (maxEntityId > model.lastEntityId) {
            throw new IllegalStateException("lastEntityId " + model.lastEntityId
                    + " is below the highest entity id " + maxEntityId);
        }
        Set<String> registered = new HashSet<>();
        for (EntityInfo<?> info : builder.entityInfoList) {
            ModelBuilder.EntityModel entityModel = model.entity(info.getDbName());
            if (entityModel == null) {
                throw new IllegalStateException("Entity \"" + info.getDbName() + "\" is not in the model");
            }
            if (entityModel.id != info.getEntityId()) {
                throw new IllegalStateException("Entity \"" + info.getDbName() + "\" has id "
                        + info.getEntityId() + ", but the model says " + entityModel.id);
            }
            if (!registered.add(entityModel.name) || boxes.containsKey(info.getEntityClass())) {
                throw new IllegalStateException("Entity \"" + info.getDbName() + "\" is registered twice");
            }
            boxes.put(info.getEntityClass(), newBox(info, entityModel));
        }
    }

    private <T> Box<T> newBox(EntityInfo<T> info, ModelBuilder.EntityModel entityModel) {
        return new Box<>(this, info, entityModel);
    }

    /** The box of an entity class registered with the builder. */
    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return (Box<T>) box;
    }

    long nextCursorHandle() {
        return cursorHandles.incrementAndGet();
    }
}
