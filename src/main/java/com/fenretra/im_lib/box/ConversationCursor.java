/*
 * Writes Conversation objects into the ObjectBox store for a Box, which gets this cursor from the
 * Factory that Conversation_ exposes. put sends the fields in two chained native calls and copies
 * the id the store returns back into the entity. Property ids are copied from Conversation_ when
 * the class loads, so both must describe the same layout.
 */
package com.fenretra.im_lib.box;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR for Conversation
 */
public final class ConversationCursor extends Cursor<Conversation> {
    private static final Conversation_.ConversationIdGetter ID_GETTER = Conversation_.__ID_GETTER;

    /**
     * Each value is the third Property constructor argument in Conversation_; for example, uid is
     * built with id 2, so __ID_uid is 2.
     */
    private final static int __ID_uid = Conversation_.uid.id;
    private final static int __ID_chatNo = Conversation_.chatNo.id;
    private final static int __ID_title = Conversation_.title.id;
    private final static int __ID_content = Conversation_.content.id;
    private final static int __ID_chatType = Conversation_.chatType.id;
    private final static int __ID_type = Conversation_.type.id;
    private final static int __ID_unread = Conversation_.unread.id;
    private final static int __ID_updateTime = Conversation_.updateTime.id;
    private final static int __ID_showing = Conversation_.showing.id;

    public ConversationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Conversation_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Conversation entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Conversation entity) {
        String uid = entity.getUid();
        // A null string is sent with property id 0, the same id the empty slots of the second call
        // use, so its slot holds nothing.
        int __id1 = uid != null ? __ID_uid : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;
        String content = entity.getContent();
        int __id5 = content != null ? __ID_content : 0;
        String chatType = entity.getChatType();
        int __id6 = chatType != null ? __ID_chatType : 0;

        // PUT_FLAG_FIRST opens the put and PUT_FLAG_COMPLETE in the next call closes it, so these
        // two calls must run in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uid, __id4, title,
                __id5, content, __id6, chatType);

        String type = entity.getType();
        int __id7 = type != null ? __ID_type : 0;

        // An id of 0 makes the store assign a new one. showing is sent as an int: 1 for true, 0
        // for false.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id7, type, 0, null, 0, null, 0, null,
                __ID_updateTime, entity.getUpdateTime(), __ID_chatNo, entity.getChatNo(), __ID_unread, entity.getUnread(),
                __ID_showing, entity.isShowing() ? 1 : 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the id back makes a later put of the same object update its row instead of
        // adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    final static class Factory implements CursorFactory<Conversation> {
        public Cursor<Conversation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ConversationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
