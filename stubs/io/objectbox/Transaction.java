// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// Transaction: one write to a Box. The Cursor's completed puts are staged here, new ids are handed
// out from the box's last id, and the Box stores the staged rows only when every put succeeded.
package io.objectbox;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {

    private final Box<?> box;
    private long lastId;
    private final Map<Long, Map<Integer, Object>> writes = new LinkedHashMap<>();

    Transaction(Box<?> box, long lastId) {
        this.box = box;
        this.lastId = lastId;
    }

    Box<?> box() {
        return box;
    }

    /** Stages one object: key 0 takes the next id, any other key is used as given. Returns the id. */
    long write(long key, Map<Integer, Object> collected) {
        if (key < 0) {
            throw new IllegalArgumentException("An id must not be negative: " + key);
        }
        long id = key;
        if (id == 0) {
            id = ++lastId;
        } else if (id > lastId) {
            lastId = id;
        }
        writes.put(id, box.toRow(id, collected));
        return id;
    }

    Map<Long, Map<Integer, Object>> writes() {
        return writes;
    }

    long lastId() {
        return lastId;
    }
}
