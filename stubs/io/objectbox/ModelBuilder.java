// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// ModelBuilder: records the entity model that the generated MyObjectBox describes (entities,
// properties, their ids, uids, types and flags) and writes it as a byte array, which
// BoxStoreBuilder reads back. The byte layout is this stand-in's own (a DataOutputStream record).
package io.objectbox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the entity and property declarations that the generated MyObjectBox code makes through
 * chained builder calls. In build(), it writes them in a form that only this stub's read()
 * understands, unlike ObjectBox, whose ModelBuilder emits a FlatBuffers model for its native core.
 */
public class ModelBuilder {

    private static final int MAGIC = 0x4F425853;
    private static final int FORMAT = 1;

    private int lastEntityId;
    private long lastEntityUid;
    private int lastIndexId;
    private long lastIndexUid;
    private int lastRelationId;
    private long lastRelationUid;
    private final List<EntityModel> entities = new ArrayList<>();
    private EntityBuilder openEntity;

    public ModelBuilder() {
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id;
        lastEntityUid = uid;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = id;
        lastIndexUid = uid;
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = id;
        lastRelationUid = uid;
        return this;
    }

    /** Starts an entity; the previous one must have been closed with entityDone(). */
    public EntityBuilder entity(String name) {
        if (openEntity != null) {
            throw new IllegalStateException("Entity \"" + openEntity.entity.name + "\" is not done yet");
        }
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Entity name must not be empty");
        }
        for (EntityModel e : entities) {
            if (e.name.equals(name)) {
                throw new IllegalArgumentException("Duplicate entity \"" + name + "\"");
            }
        }
        openEntity = new EntityBuilder(this, name);
        return openEntity;
    }

    /** Writes the model. Every entity must be done and every entity and property must have an id. */
    public byte[] build() {
        if (openEntity != null) {
            throw new IllegalStateException("Entity \"" + openEntity.entity.name + "\" is not done yet");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(MAGIC);
            out.writeInt(FORMAT);
            out.writeInt(lastEntityId);
            out.writeLong(lastEntityUid);
            out.writeInt(lastIndexId);
            out.writeLong(lastIndexUid);
            out.writeInt(lastRelationId);
            out.writeLong(lastRelationUid);
            out.writeInt(entities.size());
            for (EntityModel e : entities) {
                out.writeUTF(e.name);
                out.writeInt(e.id);
                out.writeLong(e.uid);
                out.writeInt(e.lastPropertyId);
                out.writeLong(e.lastPropertyUid);
                out.writeInt(e.flags);
                out.writeInt(e.properties.size());
                for (PropertyModel p : e.properties) {
                    out.writeUTF(p.name);
                    out.writeInt(p.type);
                    out.writeInt(p.id);
                    out.writeLong(p.uid);
                    out.writeInt(p.flags);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void entityDone(EntityBuilder builder) {
        EntityModel e = builder.entity;
        if (e.id <= 0) {
            throw new IllegalStateException("Entity \"" + e.name + "\" has no id");
        }
        for (EntityModel other : entities) {
            if (other.id == e.id) {
                throw new IllegalStateException("Entities \"" + other.name + "\" and \"" + e.name
                        + "\" share id " + e.id);
            }
        }
        Set<Integer> ids = new HashSet<>();
        Set<String> names = new HashSet<>();
        for (PropertyModel p : e.properties) {
            if (p.id <= 0) {
                throw new IllegalStateException("Property \"" + p.name + "\" of \"" + e.name + "\" has no id");
            }
            if (!ids.add(p.id)) {
                throw new IllegalStateException("Property id " + p.id + " is used twice in \"" + e.name + "\"");
            }
            if (!names.add(p.name)) {
                throw new IllegalStateException("Property \"" + p.name + "\" is declared twice in \"" + e.name + "\"");
            }
        }
        entities.add(e);
        openEntity = null;
    }

    /** Describes one entity; property(...) adds its properties in order. */
    public static class EntityBuilder {
        private final ModelBuilder model;
        final EntityModel entity;

        EntityBuilder(ModelBuilder model, String name) {
            this.model = model;
            this.entity = new EntityModel(name);
        }

        public EntityBuilder id(int id, long uid) {
            entity.id = id;
            entity.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            entity.lastPropertyId = id;
            entity.lastPropertyUid = uid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            entity.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("Property name must not be empty");
            }
            PropertyModel p = new PropertyModel(name, type);
            entity.properties.add(p);
            return new PropertyBuilder(p);
        }

        public ModelBuilder entityDone() {
            model.entityDone(this);
            return model;
        }
    }

    /** Sets the id and flags of the property just added. */
    public static class PropertyBuilder {
        private final PropertyModel property;

        PropertyBuilder(PropertyModel property) {
            this.property = property;
        }

        public PropertyBuilder id(int id, long uid) {
            property.id = id;
            property.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            property.flags = flags;
            return this;
        }
    }

    // ---- the model as read back by BoxStoreBuilder ----

    static final class Model {
        int lastEntityId;
        long lastEntityUid;
        int lastIndexId;
        long lastIndexUid;
        int lastRelationId;
        long lastRelationUid;
        final List<EntityModel> entities = new ArrayList<>();

        EntityModel entity(String name) {
            for (EntityModel e : entities) {
                if (e.name.equals(name)) {
                    return e;
                }
            }
            return null;
        }
    }

    static final class EntityModel {
        final String name;
        int id;
        long uid;
        int lastPropertyId;
        long lastPropertyUid;
        int flags;
        final List<PropertyModel> properties = new ArrayList<>();

        EntityModel(String name) {
            this.name = name;
        }

        PropertyModel property(int id) {
            for (PropertyModel p : properties) {
                if (p.id == id) {
                    return p;
                }
            }
            return null;
        }
    }

    static final class PropertyModel {
        final String name;
        final int type;
        int id;
        long uid;
        int flags;

        PropertyModel(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * ObjectBox's ModelBuilder has no read(), because its native core parses the model; in this
     * stub, BoxStore uses read() to compare the stored entity ids with those of the generated
     * EntityInfo classes.
     */
    static Model read(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("Model must not be null");
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            if (in.readInt() != MAGIC || in.readInt() != FORMAT) {
                throw new IllegalArgumentException("Not a model written by ModelBuilder");
            }
            Model m = new Model();
            m.lastEntityId = in.readInt();
            m.lastEntityUid = in.readLong();
            m.lastIndexId = in.readInt();
            m.lastIndexUid = in.readLong();
            m.lastRelationId = in.readInt();
            m.lastRelationUid = in.readLong();
            int entityCount = in.readInt();
            for (int i = 0; i < entityCount; i++) {
                EntityModel e = new EntityModel(in.readUTF());
                e.id = in.readInt();
                e.uid = in.readLong();
                e.lastPropertyId = in.readInt();
                e.lastPropertyUid = in.readLong();
                e.flags = in.readInt();
                int propertyCount = in.readInt();
                for (int j = 0; j < propertyCount; j++) {
                    PropertyModel p = new PropertyModel(in.readUTF(), in.readInt());
                    p.id = in.readInt();
                    p.uid = in.readLong();
                    p.flags = in.readInt();
                    e.properties.add(p);
                }
                m.entities.add(e);
            }
            return m;
        } catch (IOException e) {
            throw new IllegalArgumentException("Model bytes are truncated", e);
        }
    }
}
