// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// Box: the objects of one entity class in one BoxStore. put goes through the generated Cursor: its
// collect calls hand over the values by model property id, a key of 0 gets the next id, and the
// Cursor writes that id back into the object. Rows are kept in memory, in id order, as maps from
// property id to value; reading builds the entity with its no-arg constructor and sets each field
// named as its Property. Every put tells the box's listeners (query subscriptions) afterwards.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Box<T> {

    // Model property types this stand-in stores.
    static final int TYPE_BOOL = 1;
    static final int TYPE_INT = 5;
    static final int TYPE_LONG = 6;
    static final int TYPE_FLOAT = 7;
    static final int TYPE_DOUBLE = 8;
    static final int TYPE_STRING = 9;
    static final int TYPE_BYTES = 23;

    // Model flags: ID on the id property, NOT_NULL on non-null scalars; USE_NO_ARG_CONSTRUCTOR on entities.
    static final int PROPERTY_FLAG_ID = 1;
    static final int ENTITY_FLAG_USE_NO_ARG_CONSTRUCTOR = 1;

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final Property<T>[] properties;
    private final Field[] fields;
    private final Constructor<T> constructor;
    /** Model type by property id. */
    private final Map<Integer, Integer> typeById = new HashMap<>();
    private final int idPropertyId;

    /** Guarded by store.lock. Each row is unmodifiable once stored. */
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    /** Guarded by store.lock. The highest id handed out so far. */
    private long lastId;

    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    Box(BoxStore store, EntityInfo<T> entityInfo, ModelBuilder.EntityModel model) {
        this.store = store;
        this.entityInfo = entityInfo;
        String entity = "\"" + model.name + "\"";

        if ((model.flags & ENTITY_FLAG_USE_NO_ARG_CONSTRUCTOR) == 0) {
            throw new IllegalStateException("Entity " + entity
                    + " must be flagged USE_NO_ARG_CONSTRUCTOR (1): objects are built with the no-arg constructor");
        }
        ModelBuilder.PropertyModel idModel = null;
        int maxPropertyId = 0;
        for (ModelBuilder.PropertyModel p : model.properties) {
            if (!isSupportedType(p.type)) {
                throw new IllegalStateException("Property \"" + p.name + "\" of " + entity
                        + " has type " + p.type + ", which this store does not hold");
            }
            if ((p.flags & PROPERTY_FLAG_ID) != 0) {
                if (idModel != null) {
                    throw new IllegalStateException("Entity " + entity + " has two ID properties");
                }
                if (p.type != TYPE_LONG) {
                    throw new IllegalStateException("ID property \"" + p.name + "\" of " + entity + " must be a long");
                }
                idModel = p;
            }
            maxPropertyId = Math.max(maxPropertyId, p.id);
            if (p.id == model.lastPropertyId && p.uid != model.lastPropertyUid) {
                throw new IllegalStateException("lastPropertyId of " + entity + " names uid "
                        + model.lastPropertyUid + ", but property \"" + p.name + "\" has uid " + p.uid);
            }
            typeById.put(p.id, p.type);
        }
        if (idModel == null) {
            throw new IllegalStateException("Entity " + entity + " has no ID property");
        }
        if (maxPropertyId > model.lastPropertyId) {
            throw new IllegalStateException("lastPropertyId " + model.lastPropertyId + " of " + entity
                    + " is below the highest property id " + maxPropertyId);
        }
        idPropertyId = idModel.id;

        properties = entityInfo.getAllProperties();
        if (properties.length != model.properties.size()) {
            throw new IllegalStateException(entityInfo.getClass().getName() + " declares " + properties.length
                    + " properties, the model " + model.properties.size());
        }
        Property<T> idProperty = entityInfo.getIdProperty();
        if (idProperty == null || idProperty.id != idPropertyId) {
            throw new IllegalStateException("The id property of " + entity + " is \"" + idModel.name
                    + "\" in the model, but not in " + entityInfo.getClass().getName());
        }
        Class<T> entityClass = entityInfo.getEntityClass();
        fields = new Field[properties.length];
        for (int i = 0; i < properties.length; i++) {
            Property<T> property = properties[i];
            if (property.ordinal != i) {
                throw new IllegalStateException(property + " has ordinal " + property.ordinal + " at index " + i);
            }
            ModelBuilder.PropertyModel p = model.property(property.id);
            if (p == null || !p.name.equals(property.dbName)) {
                throw new IllegalStateException(property + " of " + entity + " does not match the model");
            }
            if (!fits(p.type, property.type)) {
                throw new IllegalStateException(property + " of " + entity + " is " + property.type.getName()
                        + ", but the model type is " + p.type);
            }
            Field field = findField(entityClass, property.name);
            if (field == null || !fits(p.type, field.getType())) {
                throw new IllegalStateException(entityClass.getName() + " needs a field \"" + property.name
                        + "\" of type " + property.type.getName());
            }
            field.setAccessible(true);
            fields[i] = field;
        }
        try {
            constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(entityClass.getName() + " needs a no-arg constructor", e);
        }
    }

    /** Starts a query on this box. */
    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /**
     * Inserts the object when its id is 0 (it then gets the next id, which is written back into
     * it), otherwise stores it under its id, replacing what was there. Returns the id.
     */
    public long put(T entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Entity must not be null");
        }
        long id;
        synchronized (store.lock) {
            Transaction tx = new Transaction(this, lastId);
            id = putWith(tx, entity);
            commit(tx);
        }
        notifyChanged();
        return id;
    }

    /** Puts all objects in one transaction: if one put fails, none is stored. */
    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        synchronized (store.lock) {
            Transaction tx = new Transaction(this, lastId);
            for (T entity : entities) {
                if (entity == null) {
                    throw new IllegalArgumentException("Entity must not be null");
                }
                putWith(tx, entity);
            }
            commit(tx);
        }
        notifyChanged();
    }

    /** The objects whose property equals the value, in id order. */
    public List<T> find(Property<T> property, long value) {
        return query().equal(property, value).build().find();
    }

    private long putWith(Transaction tx, T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, store.nextCursorHandle(), store);
        return cursor.put(entity);
    }

    private void commit(Transaction tx) {
        rows.putAll(tx.writes());
        lastId = tx.lastId();
    }

    /** The put is already stored, so a failing listener is reported and does not fail the put. */
    private void notifyChanged() {
        for (Runnable listener : changeListeners) {
            try {
                listener.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    // ---- used by Transaction and Cursor ----

    BoxStore store() {
        return store;
    }

    EntityInfo<T> entityInfo() {
        return entityInfo;
    }

    /** Checks the collected values against the model and brings each to its stored form. */
    Map<Integer, Object> toRow(long id, Map<Integer, Object> collected) {
        Map<Integer, Object> row = new HashMap<>();
        for (Map.Entry<Integer, Object> e : collected.entrySet()) {
            int propertyId = e.getKey();
            Integer type = typeById.get(propertyId);
            if (type == null) {
                throw new IllegalArgumentException("Entity \"" + entityInfo.getDbName()
                        + "\" has no property id " + propertyId);
            }
            if (propertyId == idPropertyId) {
                throw new IllegalArgumentException("The id travels as the put key, not as a value");
            }
            row.put(propertyId, stored(type, e.getValue(), propertyId));
        }
        row.put(idPropertyId, id);
        return Collections.unmodifiableMap(row);
    }

    private Object stored(int type, Object value, int propertyId) {
        switch (type) {
            case TYPE_BOOL:
                if (value instanceof Long) {
                    return (Long) value != 0 ? 1L : 0L;
                }
                break;
            case TYPE_INT:
            case TYPE_LONG:
                if (value instanceof Long) {
                    return value;
                }
                break;
            case TYPE_FLOAT:
            case TYPE_DOUBLE:
                if (value instanceof Double) {
                    return value;
                }
                break;
            case TYPE_STRING:
                if (value instanceof String) {
                    return value;
                }
                break;
            case TYPE_BYTES:
                if (value instanceof byte[]) {
                    return ((byte[]) value).clone();
                }
                break;
        }
        throw new IllegalArgumentException("Property id " + propertyId + " of \"" + entityInfo.getDbName()
                + "\" has model type " + type + " and cannot take " + value.getClass().getSimpleName());
    }

    // ---- used by the query package ----

    /** Stand-in plumbing for io.objectbox.query: a snapshot of the stored rows, in id order. */
    @Internal
    public List<Map<Integer, Object>> internalRows() {
        synchronized (store.lock) {
            return new ArrayList<>(rows.values());
        }
    }

    /** Stand-in plumbing for io.objectbox.query: builds the object a stored row describes. */
    @Internal
    public T internalRead(Map<Integer, Object> row) {
        T entity;
        try {
            entity = constructor.newInstance();
            for (int i = 0; i < properties.length; i++) {
                Object value = row.get(properties[i].id);
                if (value != null) {
                    fields[i].set(entity, fieldValue(fields[i].getType(), value));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + entityInfo.getEntityClass().getName(), e);
        }
        return entity;
    }

    /** Stand-in plumbing for io.objectbox.query: the entity this box holds. */
    @Internal
    public EntityInfo<T> internalEntityInfo() {
        return entityInfo;
    }

    /** Stand-in plumbing for io.objectbox.reactive: run after every put to this box. */
    @Internal
    public void internalAddChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    @Internal
    public void internalRemoveChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    // ---- types ----

    private static boolean isSupportedType(int type) {
        switch (type) {
            case TYPE_BOOL:
            case TYPE_INT:
            case TYPE_LONG:
            case TYPE_FLOAT:
            case TYPE_DOUBLE:
            case TYPE_STRING:
            case TYPE_BYTES:
                return true;
            default:
                return false;
        }
    }

    private static boolean fits(int type, Class<?> c) {
        switch (type) {
            case TYPE_BOOL:
                return c == boolean.class || c == Boolean.class;
            case TYPE_INT:
                return c == int.class || c == Integer.class;
            case TYPE_LONG:
                return c == long.class || c == Long.class;
            case TYPE_FLOAT:
                return c == float.class || c == Float.class;
            case TYPE_DOUBLE:
                return c == double.class || c == Double.class;
            case TYPE_STRING:
                return c == String.class;
            case TYPE_BYTES:
                return c == byte[].class;
            default:
                return false;
        }
    }

    private static Object fieldValue(Class<?> c, Object value) {
        if (c == int.class || c == Integer.class) {
            return ((Long) value).intValue();
        }
        if (c == boolean.class || c == Boolean.class) {
            return (Long) value != 0;
        }
        if (c == float.class || c == Float.class) {
            return ((Double) value).floatValue();
        }
        if (c == byte[].class) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    private static Field findField(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
