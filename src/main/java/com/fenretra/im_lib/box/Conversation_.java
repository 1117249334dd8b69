/*
 * Describes the Conversation entity to ObjectBox: its class, stored name, entity id, ten
 * properties, and the cursor factory and id getter the store uses to write and identify objects.
 * Queries build conditions from the static Property fields, and ConversationCursor reads their ids
 * to label the values it writes.
 */
package com.fenretra.im_lib.box;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Conversation_ implements EntityInfo<Conversation> {

    @SuppressWarnings("unchecked")
    public static final Class<Conversation> __ENTITY_CLASS = Conversation.class;
    public static final CursorFactory<Conversation> __CURSOR_FACTORY = new ConversationCursor.Factory();
    @Internal
    static final ConversationIdGetter __ID_GETTER = new ConversationIdGetter();
    /**
     * __INSTANCE must be created before the Property fields below, because each is constructed
     * with it and static fields initialize in source order; declared lower, they would receive
     * null.
     */
    public static final Conversation_ __INSTANCE = new Conversation_();

    // Properties
    public static final Property<Conversation> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The arguments are the entity, the ordinal, the property id, the Java type and the name; id
     * above also passes true, marking it as the id property. For every property here the id is the
     * ordinal plus one, for example showing with 9 and 10.
     */
    public static final Property<Conversation> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public static final Property<Conversation> chatNo = new Property<>(__INSTANCE, 2, 3, int.class, "chatNo");
    public static final Property<Conversation> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");
    public static final Property<Conversation> content = new Property<>(__INSTANCE, 4, 5, String.class, "content");
    public static final Property<Conversation> chatType = new Property<>(__INSTANCE, 5, 6, String.class, "chatType");
    public static final Property<Conversation> type = new Property<>(__INSTANCE, 6, 7, String.class, "type");
    public static final Property<Conversation> unread = new Property<>(__INSTANCE, 7, 8, int.class, "unread");
    public static final Property<Conversation> updateTime = new Property<>(__INSTANCE, 8, 9, long.class, "updateTime");
    public static final Property<Conversation> showing = new Property<>(__INSTANCE, 9, 10, boolean.class, "showing");

    /**
     * Listed by ordinal, so index n holds the property whose ordinal is n; a new property has to
     * keep that match.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Conversation>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            chatNo,
            title,
            content,
            chatType,
            type,
            unread,
            updateTime,
            showing
    };
    public static final Property<Conversation> __ID_PROPERTY = id;

    public static final String __DB_NAME = "Conversation";
    public static final String __ENTITY_NAME = "Conversation";
    public static final int __ENTITY_ID = 1;

    public Class<Conversation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Property<Conversation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Conversation> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<Conversation> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<Conversation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class ConversationIdGetter implements IdGetter<Conversation> {
        public long getId(Conversation object) {
            return object.getId();
        }
    }
}
