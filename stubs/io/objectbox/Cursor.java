// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// Cursor: base of the generated "<Entity>Cursor" classes. Their put() hands the object's values
// over in collect calls, each naming the model property id of every value (id 0 = slot unused);
// the first call carries PUT_FLAG_FIRST, the last PUT_FLAG_COMPLETE and the object's id as key.
// The completing call stages the gathered values in the Transaction and returns the id (a new one
// for key 0), which the generated code writes back into the object.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public abstract class Cursor<T> {

    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final Transaction tx;
    /** The handle the Box gave this cursor; every collect call passes it back. */
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    /** The values of the put in progress, by property id; null between puts. */
    private Map<Integer, Object> collected;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        if (tx == null) {
            throw new IllegalArgumentException("Transaction must not be null");
        }
        if (tx.box().entityInfo().getEntityClass() != entityInfo.getEntityClass()) {
            throw new IllegalArgumentException("The transaction is for another entity");
        }
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    /** Stores the object and returns its id. */
    public abstract long put(T entity);

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Map<Integer, Object> values = open(cursor, flags);
        string(values, idStr1, valueStr1);
        string(values, idStr2, valueStr2);
        string(values, idStr3, valueStr3);
        string(values, idStr4, valueStr4);
        return close(keyIfComplete, flags);
    }

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3,
                                 int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2,
                                 int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Map<Integer, Object> values = open(cursor, flags);
        string(values, idStr1, valueStr1);
        string(values, idStr2, valueStr2);
        string(values, idStr3, valueStr3);
        if (idBA1 != 0 && valueBA1 != null) {
            slot(values, idBA1, valueBA1.clone());
        }
        slot(values, idLong1, valueLong1);
        slot(values, idLong2, valueLong2);
        slot(values, idLong3, valueLong3);
        slot(values, idInt1, (long) valueInt1);
        slot(values, idInt2, (long) valueInt2);
        slot(values, idInt3, (long) valueInt3);
        slot(values, idFloat1, (double) valueFloat1);
        slot(values, idDouble1, valueDouble1);
        return close(keyIfComplete, flags);
    }

    private Map<Integer, Object> open(long cursor, int flags) {
        if (cursor != this.cursor) {
            throw new IllegalArgumentException("Unknown cursor handle " + cursor);
        }
        if ((flags & PUT_FLAG_FIRST) != 0) {
            collected = new HashMap<>();
        } else if (collected == null) {
            throw new IllegalStateException("A put must start with PUT_FLAG_FIRST");
        }
        return collected;
    }

    private long close(long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> values = collected;
        collected = null;
        return tx.write(keyIfComplete, values);
    }

    private static void string(Map<Integer, Object> values, int id, String value) {
        if (id != 0 && value != null) {
            slot(values, id, value);
        }
    }

    private static void slot(Map<Integer, Object> values, int id, Object value) {
        if (id == 0) {
            return;
        }
        if (values.put(id, value) != null) {
            throw new IllegalArgumentException("Property id " + id + " was given twice in one put");
        }
    }
}
