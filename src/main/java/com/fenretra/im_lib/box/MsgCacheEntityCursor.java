/*
 * Writes MsgCacheEntity objects into the ObjectBox store for a Box, which gets this cursor from
 * the Factory in MsgCacheEntity_. put splits the fourteen non-key fields over three chained native
 * calls: eight strings in the first two, then filePath with the numbers. It stores the returned id
 * in client_msg_id, the entity's key. Property ids are copied from MsgCacheEntity_ when the class
 * loads.
 */
package com.fenretra.im_lib.box;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR for MsgCacheEntity
 */
public final class MsgCacheEntityCursor extends Cursor<MsgCacheEntity> {
    private static final MsgCacheEntity_.MsgCacheEntityIdGetter ID_GETTER = MsgCacheEntity_.__ID_GETTER;

    /**
     * Each value is the third Property constructor argument from MsgCacheEntity_; for example,
     * sender_name is built with id 6, so __ID_sender_name is 6.
     */
    private final static int __ID_uid = MsgCacheEntity_.uid.id;
    private final static int __ID_senderId = MsgCacheEntity_.senderId.id;
    private final static int __ID_type = MsgCacheEntity_.type.id;
    private final static int __ID_avatar = MsgCacheEntity_.avatar.id;
    private final static int __ID_sender_name = MsgCacheEntity_.sender_name.id;
    private final static int __ID_timestamp = MsgCacheEntity_.timestamp.id;
    private final static int __ID_content = MsgCacheEntity_.content.id;
    private final static int __ID_mins = MsgCacheEntity_.mins.id;
    private final static int __ID_thumb = MsgCacheEntity_.thumb.id;
    private final static int __ID_status = MsgCacheEntity_.status.id;
    private final static int __ID_chat_no = MsgCacheEntity_.chat_no.id;
    private final static int __ID_extras = MsgCacheEntity_.extras.id;
    private final static int __ID_msg_id = MsgCacheEntity_.msg_id.id;
    private final static int __ID_filePath = MsgCacheEntity_.filePath.id;

    public MsgCacheEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MsgCacheEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MsgCacheEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MsgCacheEntity entity) {
        String uid = entity.getUid();
        // A null string gets property id 0, like the unused slots of the last call, which marks
        // its slot as holding nothing.
        int __id1 = uid != null ? __ID_uid : 0;
        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;
        String avatar = entity.getAvatar();
        int __id5 = avatar != null ? __ID_avatar : 0;
        String sender_name = entity.getSender_name();
        int __id6 = sender_name != null ? __ID_sender_name : 0;

        // Only the first call carries PUT_FLAG_FIRST and only the last carries PUT_FLAG_COMPLETE,
        // with 0 in between. The three calls make up one put and must run in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uid, __id4, type,
                __id5, avatar, __id6, sender_name);

        String content = entity.getContent();
        int __id8 = content != null ? __ID_content : 0;
        String thumb = entity.getThumb();
        int __id9 = thumb != null ? __ID_thumb : 0;
        String extras = entity.getExtras();
        int __id13 = extras != null ? __ID_extras : 0;
        String msg_id = entity.getMsg_id();
        int __id14 = msg_id != null ? __ID_msg_id : 0;

        collect400000(cursor, 0, 0, __id8, content, __id9, thumb,
                __id13, extras, __id14, msg_id);

        String filePath = entity.getFilePath();
        int __id15 = filePath != null ? __ID_filePath : 0;

        // The key sent is client_msg_id, not msg_id: 0 makes the store assign a new id, and any
        // other value overwrites that row. timestamp goes as a long; senderId, mins, status and
        // chat_no go as ints.
        long __assignedId = collect313311(cursor, entity.getClient_msg_id(), PUT_FLAG_COMPLETE,
                __id15, filePath, 0, null, 0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(), __ID_senderId, entity.getSenderId(), __ID_mins, entity.getMins(),
                __ID_status, entity.getStatus(), __ID_chat_no, entity.getChat_no(), 0, 0, 0,
                0, 0, 0);
        // Writing the key back lets MsgDao.insertMsg return it right after box.put.
        entity.setClient_msg_id(__assignedId);
        return __assignedId;
    }

    @Internal
    final static class Factory implements CursorFactory<MsgCacheEntity> {
        public Cursor<MsgCacheEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MsgCacheEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
