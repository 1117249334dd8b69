/*
 * Describes MsgCacheEntity to ObjectBox: its class, stored name, entity id, fifteen properties,
 * cursor factory and id getter. MsgDao builds its queries from the static Property fields, and
 * MsgCacheEntityCursor takes their ids to label each value it writes. The key is client_msg_id, a
 * long assigned by the store; msg_id is an ordinary String property that MsgDao queries by value.
 */
package com.fenretra.im_lib.box;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MsgCacheEntity_ implements EntityInfo<MsgCacheEntity> {

    @SuppressWarnings("unchecked")
    public static final Class<MsgCacheEntity> __ENTITY_CLASS = MsgCacheEntity.class;
    public static final CursorFactory<MsgCacheEntity> __CURSOR_FACTORY = new MsgCacheEntityCursor.Factory();
    @Internal
    static final MsgCacheEntityIdGetter __ID_GETTER = new MsgCacheEntityIdGetter();
    /**
     * __INSTANCE has to precede the Property fields, since each is constructed with it and static
     * fields initialize in source order.
     */
    public static final MsgCacheEntity_ __INSTANCE = new MsgCacheEntity_();

    // Properties
    public static final Property<MsgCacheEntity> client_msg_id = new Property<>(__INSTANCE, 0, 1, long.class, "client_msg_id", true, "client_msg_id");
    /**
     * The arguments are the entity, the ordinal, the property id, the Java type and the name;
     * client_msg_id above also passes true, making it the id property returned by getIdProperty.
     * The id is always the ordinal plus one: filePath has ordinal 14 and id 15.
     */
    public static final Property<MsgCacheEntity> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public static final Property<MsgCacheEntity> senderId = new Property<>(__INSTANCE, 2, 3, int.class, "senderId");
    public static final Property<MsgCacheEntity> type = new Property<>(__INSTANCE, 3, 4, String.class, "type");
    public static final Property<MsgCacheEntity> avatar = new Property<>(__INSTANCE, 4, 5, String.class, "avatar");
    public static final Property<MsgCacheEntity> sender_name = new Property<>(__INSTANCE, 5, 6, String.class, "sender_name");
    public static final Property<MsgCacheEntity> timestamp = new Property<>(__INSTANCE, 6, 7, long.class, "timestamp");
    public static final Property<MsgCacheEntity> content = new Property<>(__INSTANCE, 7, 8, String.class, "content");
    public static final Property<MsgCacheEntity> mins = new Property<>(__INSTANCE, 8, 9, int.class, "mins");
    public static final Property<MsgCacheEntity> thumb = new Property<>(__INSTANCE, 9, 10, String.class, "thumb");
    public static final Property<MsgCacheEntity> status = new Property<>(__INSTANCE, 10, 11, int.class, "status");
    public static final Property<MsgCacheEntity> chat_no = new Property<>(__INSTANCE, 11, 12, int.class, "chat_no");
    public static final Property<MsgCacheEntity> extras = new Property<>(__INSTANCE, 12, 13, String.class, "extras");
    public static final Property<MsgCacheEntity> msg_id = new Property<>(__INSTANCE, 13, 14, String.class, "msg_id");
    public static final Property<MsgCacheEntity> filePath = new Property<>(__INSTANCE, 14, 15, String.class, "filePath");

    /**
     * Ordered by ordinal, so index n holds the property whose ordinal is n, from client_msg_id at
     * 0 to filePath at 14.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MsgCacheEntity>[] __ALL_PROPERTIES = new Property[]{
            client_msg_id,
            uid,
            senderId,
            type,
            avatar,
            sender_name,
            timestamp,
            content,
            mins,
            thumb,
            status,
            chat_no,
            extras,
            msg_id,
            filePath
    };
    public static final Property<MsgCacheEntity> __ID_PROPERTY = client_msg_id;

    public static final String __DB_NAME = "MsgCacheEntity";
    public static final String __ENTITY_NAME = "MsgCacheEntity";
    /**
     * Differs from the 1 in Conversation_, so the two entities in the same store carry distinct
     * entity ids.
     */
    public static final int __ENTITY_ID = 2;

    public Class<MsgCacheEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Property<MsgCacheEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<MsgCacheEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<MsgCacheEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<MsgCacheEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class MsgCacheEntityIdGetter implements IdGetter<MsgCacheEntity> {
        public long getId(MsgCacheEntity object) {
            return object.getClient_msg_id();
        }
    }
}
