package com.fenretra.im_lib.box;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenretra.heartwish.base.AppExecutors;
import com.fenretra.im_lib.HheClient;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.List;

/**
 * All state is static. Every static method reads box, which stays null until init has run on some
 * instance.
 */
public class ConversationDao {


    private static Box<Conversation> box;
    private static BoxStore boxStore;
    public static DbCallback dbCallback;

    public void init() {
        boxStore = HheClient.getInstance().getBoxStore();
        box = boxStore.boxFor(Conversation.class);
    }

    /**
     * Returns the first row with this chatNo for the current user. Returns null when nothing
     * matches or the query throws.
     */
    public static Conversation findByChatNo(int chatNo) {
        List<Conversation> conversationList;
        Conversation conversation = null;
        try {
            conversationList = box.query().equal(Conversation_.chatNo, chatNo)
                    .equal(Conversation_.uid, HheClient.getUID()).build().find();
            if (conversationList.size() > 0) {
                conversation = conversationList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conversation;
    }

    /**
     * Only visible conversations of the current user, newest updateTime first.
     */
    public static List<Conversation> findAll() {
        return box.query().equal(Conversation_.uid,HheClient.getUID()).equal(Conversation_.showing,true).orderDesc(Conversation_.updateTime).build().find();
    }

    /**
     * The subscription covers all of the current user's conversations, hidden ones included. Each
     * change delivers the full list on the main thread.
     */
    public static void addDataListener(DbCallback dbCallback) {
        Query<Conversation> conversationQueryQuery = box.query().equal(Conversation_.uid, HheClient.getUID()).build();
        SubscriptionBuilder<List<Conversation>> stringSubscriptionBuilder = conversationQueryQuery.subscribe(new DataSubscriptionList());
        stringSubscriptionBuilder.on(AndroidScheduler.mainThread());
        stringSubscriptionBuilder.observer(new DataObserver<List<Conversation>>() {
            @Override
            public void onData(@NonNull List<Conversation> conversations) {
                // This is the callback passed in, not the static field.
                dbCallback.finish(conversations);
            }
        });

    }

    /**
     * Hiding keeps the row and clears unread, so a later message can make the conversation visible
     * again.
     */
    public static void delete(int chatNo) {
        Conversation conversation = findByChatNo(chatNo);
        if(conversation==null){
            return;
        }
        conversation.setShowing(false);
        conversation.setUnread(0);
        box.put(conversation);
    }

    /**
     * Unknown chatNo does nothing. A hidden conversation that gets unread messages is shown again,
     * and the static callback gets the refreshed visible list.
     */
    public static void update(int chatNo, int unread) {
        Conversation conversation = findByChatNo(chatNo);
        if(conversation==null){
            return;
        }
        conversation.setUnread(unread);
        if(unread > 0){
            if(!conversation.isShowing()){
                //如果无消息会话中存在新消息时则将其加入会话列表
                conversation.setShowing(true);
                box.put(conversation);
                if(dbCallback != null)
                dbCallback.finish(ConversationDao.findAll());
            }
        }else{
            box.put(conversation);
        }
    }




    /**
     * The work runs on the disk IO executor, so the lock only covers queuing it. A null or empty
     * list does nothing and never calls back.
     */
    public static synchronized void updateAll(final List<Conversation> list, final DbCallback dbCallback) {
        AppExecutors appExecutors = HheClient.getInstance().getmAppExecutors();
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                if (list == null || list.size() < 1) {

                } else {
                    // With no visible conversation, the incoming list is stored as is.
                    if (findAll().size() == 0) {
                        box.put(list);
                    } else {

                        for (Conversation c : list) {
                            Conversation conversation = findByChatNo(c.getChatNo());
                            if (conversation != null) {
                                if (!TextUtils.equals(conversation.getTitle(), c.getTitle())) {
                                    conversation.setTitle(c.getTitle());
                                }
                                if (!TextUtils.equals(conversation.getContent(), c.getContent())) {
                                    conversation.setContent(c.getContent());
                                }
                                // An incoming unread of 0 keeps the stored count and visibility.
                                if(c.getUnread()>0){
                                    conversation.setUnread(c.getUnread());
                                    conversation.setShowing(true);
                                }
                                box.put(conversation);
                            } else {
                                box.put(c);
                            }
                        }
                    }
                    appExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            //回调通知
                            dbCallback.finish(findAll());
                        }
                    });
                }
            }
        });

    }


    /**
     * Adds one unread and stamps updateTime in seconds, for example 5000 ms becomes 5. Then marks
     * the conversation shown and returns the re-read row.
     */
    public static Conversation update(int chatNo, String content) {
        Conversation conversation = findByChatNo(chatNo);
        int unread = conversation.getUnread();
        unread+=1;
        conversation.setUpdateTime(System.currentTimeMillis() / 1000);
        conversation.setUnread(unread);
        conversation.setShowing(true);
        conversation.setContent(content);
        box.put(conversation);
        return findByChatNo(chatNo);

    }

    public static boolean hasConversation(int chatNo) {

        return findByChatNo(chatNo)!=null;
    }


    /**
     * Used only by update(int, int); updateAll and addDataListener take their own callback.
     */
    public static void setDbCallback(DbCallback dbCallback) {
        ConversationDao.dbCallback = dbCallback;
    }
}
