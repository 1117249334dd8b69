/*
 * Wraps the MsgCacheEntity box in static helpers for a message cache limited to the user from
 * HheClient.getUID(). init() must run on some instance before any static helper, since it fills
 * the static box; until then each helper throws NullPointerException. insertMsg and
 * updateMsgStatus notify the one shared CacheMsgListener. updateAll merges a batch on the disk
 * executor and hands the chat's messages to a callback on the main thread.
 */
package com.fenretra.im_lib.box;

import com.fenretra.heartwish.base.AppExecutors;
import com.fenretra.im_lib.HheClient;
import com.fenretra.im_lib.chat.CacheMsgListener;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class MsgDao {

    private static MsgDao instance;
    private static Box<MsgCacheEntity> box;
    private static BoxStore boxStore;
    private static CacheMsgListener cacheMsgListener;

    public void init() {
        boxStore = HheClient.getInstance().getBoxStore();
        box = boxStore.boxFor(MsgCacheEntity.class);
    }

    public static void resendMsg() {
        // Selects this user's TEXT rows with status 1001, oldest timestamp first, and resends each
        // in that order; this method writes nothing to the box itself.
        List<MsgCacheEntity> msgCacheEntities = box.query()
                .equal(MsgCacheEntity_.uid, HheClient.getUID())
                .equal(MsgCacheEntity_.type, "TEXT")
                .equal(MsgCacheEntity_.status, 1001)
                .order(MsgCacheEntity_.timestamp)
                .build()
                .find();
        if(msgCacheEntities.size() > 0) {
            for(MsgCacheEntity entity : msgCacheEntities) {
                HheClient.sendTextMsgWithoutDb(String.valueOf(entity.getChat_no()), entity.getContent(), "");
            }
        }
    }

    public static void resendSingleMsg(long client_msg_id) {
        box.query()
                .equal(MsgCacheEntity_.uid, HheClient.getUID())
                .equal(MsgCacheEntity_.type, "TEXT")
                .equal(MsgCacheEntity_.status, 1001)
                .order(MsgCacheEntity_.timestamp)
                .build()
                .find();

    }


    /**
     * Newest first; messages of the same second by arrival. chatNo must parse as an integer.
     */
    public static List<MsgCacheEntity> findAll(String chatNo) {

        // Integer.valueOf throws NumberFormatException for a null or non-numeric chatNo. Rows of
        // other users never appear.
        return box.query()
                .equal(MsgCacheEntity_.uid, HheClient.getUID())
                .equal(MsgCacheEntity_.chat_no, Integer.valueOf(chatNo))
                .orderDesc(MsgCacheEntity_.timestamp)
                .orderDesc(MsgCacheEntity_.client_msg_id)
                .build()
                .find();
    }

    public static long insertMsg(MsgCacheEntity msgCacheEntity) {
        // put assigns client_msg_id through MsgCacheEntityCursor.put, so the value returned below
        // is the stored key, new or existing. The listener then runs on the caller's thread.
        box.put(msgCacheEntity);
        if(cacheMsgListener!=null){
            cacheMsgListener.onMessageChange(msgCacheEntity);
        }
        return msgCacheEntity.getClient_msg_id();
    }

    public static void insertMsgList(List<MsgCacheEntity> list) {
        // Unlike insertMsg, no listener is notified.
        box.put(list);
    }

    public static void updateMsgStatus(MsgCacheEntity msgCacheEntity, int status) {
        // The status changes on the caller's object even when no row matches. The write only
        // happens if a row with this client_msg_id exists, so this method never inserts.
        msgCacheEntity.setStatus(status);
        List<MsgCacheEntity> query = box.find(MsgCacheEntity_.client_msg_id, msgCacheEntity.getClient_msg_id());
        if(query.size() > 0){
            box.put(msgCacheEntity);
            if(cacheMsgListener!=null){
                cacheMsgListener.onMessageChange(msgCacheEntity);
            }
        }
    }

    public CacheMsgListener getCacheMsgListener() {
        return cacheMsgListener;
    }

    public void setCacheMsgListener(CacheMsgListener cacheMsgListener) {
        // Static field: every MsgDao instance shares one listener, and each call replaces the
        // previous one.
        MsgDao.cacheMsgListener = cacheMsgListener;
    }

    /**
     * synchronized covers only handing the task to diskIO; the queries and puts run later on that
     * executor. A null or empty list does nothing, and dbCallback is never called.
     */
    public synchronized static void updateAll(final List<MsgCacheEntity> list, final String chatNo, final DbCallback<MsgCacheEntity> dbCallback) {
        AppExecutors appExecutors = HheClient.getInstance().getmAppExecutors();
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                if (list == null || list.size() < 1) {

                } else {
                    // An empty chat takes the whole list in one put, so duplicates within the list
                    // are all stored. Otherwise, with msg_ids A and B stored and a list of A, B,
                    // C, only C is put; a repeat later in the list is skipped because each put
                    // lands before the next lookup.
                    if (findAll(chatNo).size() == 0) {
                        box.put(list);
                    } else {
                        for (MsgCacheEntity msg : list) {
                            String msgId = msg.getMsg_id();
                            MsgCacheEntity cacheEntity = findMsgById(Integer.valueOf(chatNo),msgId
                            );
                            if (cacheEntity == null) {
                                box.put(msg);
                            }
                        }
                    }
                    appExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            // findAll runs again here, on the main thread, so the callback gets
                            // the merged rows newest first.
                            dbCallback.finish(findAll(chatNo));
                        }
                    });
                }
            }
        });

    }

    public static MsgCacheEntity findMsgById(int chatNo,String msg_id) {
        // If several rows share msg_id, the one with the latest timestamp is returned; if none
        // match, the result is null.
        List<MsgCacheEntity> entities = box.query()
                .equal(MsgCacheEntity_.uid, HheClient.getUID())
                .equal(MsgCacheEntity_.chat_no,chatNo)
                .equal(MsgCacheEntity_.msg_id, msg_id).orderDesc(MsgCacheEntity_.timestamp)
                .build()
                .find();
        if(entities.size()>0){
            return entities.get(0);
        }
        return null;
    }

    public static MsgCacheEntity findMsgById(long client_msg_id) {
        // Filtering by uid as well means a key that belongs to another user yields null.
        List<MsgCacheEntity> query = box.query().equal(MsgCacheEntity_.uid, HheClient.getUID()).equal(MsgCacheEntity_.client_msg_id, client_msg_id).build().find();
        return query.size() > 0 ? query.get(0) : null;
    }
}
