package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the object store behind uploads (OSS, chat media): keeps each upload under the key
 * it hands back; the backend serves it again at "/" + key.
 */
public class ObjectStore {

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /**
     * Stores data under a new key in folder, keeping the name's extension.
     */
    public String put(String folder, String fileName, byte[] data) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String key = folder + "/" + UUID.randomUUID().toString().replace("-", "")
                + (dot < 0 ? "" : fileName.substring(dot));
        objects.put(key, data);
        return key;
    }

    /**
     * Stores data under the key the uploader chose.
     */
    public void put(String key, byte[] data) {
        objects.put(key, data);
    }

    public byte[] get(String key) {
        return objects.get(key);
    }
}
