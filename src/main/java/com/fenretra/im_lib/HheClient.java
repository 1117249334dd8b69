/*
 * Acts as the static entry point of the chat library: init wires in the Application, manifest
 * keys, stored user id, chat service, optional ObjectBox cache and a connectivity receiver, and
 * the static helpers then rely on that shared app context. Most user state lives in preferences
 * through PreferenceUtil, with uid mirrored in a static field that the send methods parse as an
 * integer sender. Outgoing messages go through MsgTransfer; media messages first upload a file
 * with MediaFileManager and send only from the upload success callback. Listeners reach
 * ChatService or MsgDao only once chatManager or msgDao exist, and logout sends a logout message,
 * releases MQTT and stops ChatService.
 */
package com.fenretra.im_lib;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.AppExecutors;
import com.fenretra.im_lib.box.ConversationDao;
import com.fenretra.im_lib.box.MsgCacheEntity;
import com.fenretra.im_lib.box.MsgDao;
import com.fenretra.im_lib.box.MyObjectBox;
import com.fenretra.im_lib.chat.CacheMsgListener;
import com.fenretra.im_lib.chat.ChatDestroyListener;
import com.fenretra.im_lib.chat.MediaFileManager;
import com.fenretra.im_lib.chat.MessageListener;
import com.fenretra.im_lib.chat.MsgTransfer;
import com.fenretra.im_lib.constant.Constant;
import com.fenretra.im_lib.entity.Logout;
import com.fenretra.im_lib.entity.SendChatMsg;
import com.fenretra.im_lib.push.PushListener;
import com.fenretra.im_lib.utils.ChatMsgUtil;
import com.fenretra.heartwish.utils.PreferenceUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import io.objectbox.BoxStore;

import org.java_websocket.client.WebSocketClient;

public class HheClient {

    /**
     * Static helpers pass this to PreferenceUtil, MsgTransfer and ToastUtil, so they depend on
     * init having assigned it first.
     */
    private static Application app;
    private static HheClient hheClient;
    /**
     * In-memory copy of the stored user id, set by init and setUid; the send methods parse it with
     * Integer.valueOf as the sender, so it must hold a decimal integer when a message is built.
     */
    private static String uid;
    private AppExecutors mAppExecutors;
    /**
     * Assigned only through setChatManager; the connectivity callback and the listener setters do
     * nothing while it is null.
     */
    private ChatService chatManager;
    private BoxStore boxStore;
    /**
     * Created only when useDbCache is true, so setCacheMsgListener is ignored otherwise.
     */
    private MsgDao msgDao;
    private NetWorkStateListener netWorkStateListener;
    private PushListener pushListener;

    private String currentRoomNo;
    private MsgTransfer msgTransfer;
    private boolean useDbCache;

    private String appKey;
    private String appSecret;

    /**
     * Both setters write through the static app context, so this relies on init having run.
     */
    public static void initData(String uid, boolean isShop) {
        setChatNo(uid);
        setIsShop(isShop);
    }

    /**
     * Order matters: useDbCache is stored before initBox reads it, and app is assigned before
     * setAppKey and getUID read through it; the chat service starts only if a non-empty uid is
     * already stored.
     */
    public void init(Application application, boolean useDbCache) {
        this.useDbCache = useDbCache;

        mAppExecutors = new AppExecutors();

        app = application;
        setAppKey();
        uid = getUID();
        startMsgService(uid);
        initBox(app);
        initNetWork(app);
    }

    private void initNetWork(Application application) {
        setNetWorkStateListener(new NetWorkStateListener() {
            @Override
            public void change(boolean hasWork) {
                // Until ChatService registers itself through setChatManager there is no socket to
                // manage.
                if (chatManager == null) return;
                WebSocketClient webSocketClient = chatManager.getWebSocketClient();
                if (hasWork) {
                    // Reconnects only a socket that exists but is closed; if none was created,
                    // nothing is started here.
                    if (webSocketClient != null && !webSocketClient.isOpen()) {
                        chatManager.initChatWebSocket();
                    }
                } else {
                    if (webSocketClient != null) {
                        webSocketClient.close();
                    }
                }
            }
        });
        // Registered on the application context for CONNECTIVITY_ACTION broadcasts.
        NetworkReceiver networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        application.registerReceiver(networkReceiver , filter);
    }

    private void initBox(Application application) {
        if (!useDbCache) return;
        // Builds the ObjectBox store before the DAO init calls; only MsgDao is kept, for
        // setCacheMsgListener.
        boxStore = MyObjectBox.builder().androidContext(application).build();
        new ConversationDao().init();
        msgDao = new MsgDao();
        msgDao.init();
    }

    public AppExecutors getmAppExecutors() {
        return mAppExecutors;
    }

    /**
     * Reads HHE_APP_KEY and HHE_APP_SECRET from the manifest meta-data; both stay null when there
     * is no meta-data, and a lookup failure is only printed.
     */
    private void setAppKey() {
        try {
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                appKey = metaData.getString("HHE_APP_KEY");
                appSecret = metaData.getString("HHE_APP_SECRET");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the single instance with double-checked locking; init still has to be called
     * on it separately.
     */
    public static HheClient getInstance() {
        if (hheClient == null) {
            synchronized (HheClient.class) {
                if (hheClient == null) {
                    hheClient = new HheClient();
                }
            }
        }
        return hheClient;
    }


    public static String getUID() {
        // Returns an empty string when nothing is stored, which startMsgService treats as no user
        // and skips starting the service.
        return  PreferenceUtil.getPrefString(app, Constant.UID, "");
    }

    public static String getToken() {
        return  PreferenceUtil.getPrefString(app, Constant.Token, "");
    }

    public static void setAccount(String account) {
         PreferenceUtil.setPrefString(app, Constant.Account, account);
    }

    public static String getAccount() {
        return  PreferenceUtil.getPrefString(app, Constant.Account, "");
    }

    public static void setUserName(String username) {
        PreferenceUtil.setPrefString(app, Constant.Username, username);
    }

    public static  String getUserName() {
        return  PreferenceUtil.getPrefString(app, Constant.Username, "");
    }

    /**
     * Keeps the preference and the static uid in step; logoutIMServer passes an empty string to
     * clear both.
     */
    public static  void setUid(String uid1) {
        PreferenceUtil.setPrefString(app, Constant.UID, uid1);
        uid = uid1;
    }

    public static  void setChatNo(String uid) {
        PreferenceUtil.setPrefString(app, Constant.CHAT_NO, uid);
    }

    public static  String getChatNo() {
        return PreferenceUtil.getPrefString(app, Constant.CHAT_NO, "");
    }

    public static  void setIsShop(boolean isShop) {
        PreferenceUtil.setPrefBoolean(app, Constant.is_shop, isShop);
    }

    public static  boolean getIsShop() {
        return PreferenceUtil.getPrefBoolean(app, Constant.is_shop, false);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Returns ChatService.getInstance(), not the chatManager field.
     */
    public ChatService getChatManager() {
        return ChatService.getInstance();
    }

    void setChatManager(ChatService chatManager) {
        this.chatManager = chatManager;
    }

    /**
     * Held here until setChatMessageListener hands it to the chat service.
     */
    MessageListener messageListener;
    public MessageListener getMessageListener() {
        return messageListener;
    }

   public static void joinRoom(String roomNo, boolean isShop) {
       MsgTransfer.getInstance(app).sendJoinRoomCmd(roomNo, isShop);
    }

   public static void outRoom(String roomNo, boolean isShop) {
       MsgTransfer.getInstance(app).sendOutRoomCmd(roomNo, isShop);
    }


    public static void sendTextMsg(String receive_id, String msg) {
        MsgTransfer.getInstance(app).sendTextMsg(receive_id, msg);
    }

    public static void sendTextMsgWithoutDb(String chatNo, String msg, String receiver) {
        MsgTransfer.getInstance(app).sendTextMsgWithoutDb(chatNo, msg, receiver);
    }

    public static void sendWithoutDb(SendChatMsg chatMsg) {
        MsgTransfer.getInstance(app).sendWithoutDb(chatMsg);
    }

    /**
     * The bean is filled before the upload and captured by the callback; uid and receive_id must
     * be decimal integer strings, or Integer.valueOf throws NumberFormatException before any
     * upload starts.
     */
    public static void sendPicMsg(String receive_id, String picPath, String receiver) {
        SendChatMsg.DataBean bean = new SendChatMsg.DataBean();
        bean.setSender(Integer.valueOf(uid));
        bean.setChatNo(Integer.valueOf(receive_id));
        bean.setType("IMAGE");
        //图片上传到服务器
        MediaFileManager.upload(picPath, "1", new MediaFileManager.UploadCallback() {
            @Override
            public void success(String imgUrl, String thumbUrl) {
                bean.setContent(imgUrl);
                SendChatMsg chatMsg;
                // A non-empty receiver selects a shop conversation: the receiver is set and
                // Contro_Shop is used; otherwise the plain Contro_Chat controller is used.
                if (!TextUtils.isEmpty(receiver)) {
                    bean.setReceiver(receiver);
                    chatMsg = new SendChatMsg(Constant.Contro_Shop, Constant.Method_chat, Constant.VERSION_CODE, bean);
                } else {
                    chatMsg = new SendChatMsg(Constant.Contro_Chat, Constant.Method_chat, Constant.VERSION_CODE, bean);
                }
                sendWithoutDb(chatMsg);
            }
            @Override
            public void fail() {
                // On upload failure only a toast is shown and nothing is sent.
                ToastUtil.showShort(app, R.string.send_fail);
            }
        });
    }

    public static void sendLocationMsg(String receive_id, String latitude, String longitude, String name, String snapshotUrl) {
        SendChatMsg.DataBean bean = new SendChatMsg.DataBean();
        bean.setSender(Integer.valueOf(uid));
        bean.setChatNo(Integer.valueOf(receive_id));
        bean.setType("LOCATION");
        // Encodes the location as comma-separated text, for example 31.2, 121.5 and Park give
        // "31.2,121.5,Park".
        bean.setContent(latitude + "," + longitude + "," + name);
        bean.setChatNo(Integer.valueOf(receive_id));
        //上传地图缩略图
        MediaFileManager.upload(snapshotUrl, "1", new MediaFileManager.UploadCallback() {
            @Override
            public void success(String snapUrl, String thumbUrl) {
                // The uploaded snapshot URL becomes the thumb; location messages always go through
                // Contro_Chat.
                bean.setThumb(snapUrl);
                SendChatMsg chatMsg = new SendChatMsg(Constant.Contro_Chat, Constant.Method_chat, Constant.VERSION_CODE, bean);
                sendWithoutDb(chatMsg);
            }

            @Override
            public void fail() {
                ToastUtil.showShort(app, R.string.send_fail);
            }
        });
    }

    public static void sendVoiceMsg(String receive_id, String amrPath, String mins) {
        SendChatMsg.DataBean bean = new SendChatMsg.DataBean();
        bean.setSender(Integer.valueOf(uid));
        bean.setChatNo(Integer.valueOf(receive_id));
        bean.setType("AUDIO");
        // The duration is stored before the upload and sent exactly as given.
        bean.setMins(mins);
        bean.setChatNo(Integer.valueOf(receive_id));
        //语音文件上传到服务器
        MediaFileManager.upload(amrPath, "3", new MediaFileManager.UploadCallback() {
            @Override
            public void success(String voiceUrl, String thumbUrl) {
                bean.setContent(voiceUrl);
                SendChatMsg chatMsg = new SendChatMsg(Constant.Contro_Chat, Constant.Method_chat, Constant.VERSION_CODE, bean);
                sendWithoutDb(chatMsg);
            }

            @Override
            public void fail() {
                ToastUtil.showShort(app, R.string.send_fail);
            }
        });
    }

    public static void sendVideoMsg(String receive_id, String videoPath ) {
        SendChatMsg.DataBean bean = new SendChatMsg.DataBean();
        bean.setSender(Integer.valueOf(uid));
        bean.setChatNo(Integer.valueOf(receive_id));
        bean.setType("VIDEO");
        //视频文件上传到服务器，返回视频地址和截图地址
        MediaFileManager.upload(videoPath, "2", new MediaFileManager.UploadCallback() {
            @Override
            public void success(String videoUrl, String thumbUrl) {
                // Both the video URL and the thumbnail URL come from the upload result.
                bean.setContent(videoUrl);
                bean.setThumb((thumbUrl));
                SendChatMsg chatMsg = new SendChatMsg(Constant.Contro_Chat, Constant.Method_chat, Constant.VERSION_CODE, bean);
                sendWithoutDb(chatMsg);
            }

            @Override
            public void fail() {
                ToastUtil.showShort(app, R.string.send_fail);
            }
        });
    }

    /**
     * Sends a product card at once with no upload; receiver is parsed as the integer chatNo and
     * the product fields travel in the Extras object.
     */
    public static void sendShareGoods(String receiver, String id, String shop_id, String cover, String min_amount, String title, String shop_name, String desc){
        SendChatMsg.DataBean bean = new SendChatMsg.DataBean();
        bean.setSender(Integer.valueOf(uid));
        bean.setChatNo(Integer.valueOf(receiver));
        bean.setType("EXTRAS");

        SendChatMsg.DataBean.Extras extra = new SendChatMsg.DataBean.Extras();
        extra.setId(id);
        extra.setShop_id(shop_id);
        extra.setCover(cover);
        extra.setMin_amount(min_amount);
        extra.setTitle(title);
        extra.setShop_name(shop_name);
        extra.setDesc(desc);

        bean.setExtra(extra);
        SendChatMsg chatMsg = new SendChatMsg(Constant.Contro_Chat, Constant.Method_chat, Constant.VERSION_CODE, bean);
        sendWithoutDb(chatMsg);
    }

    /**
     * With caching on, converts the bean, stamps sender and local file path, inserts it and reads
     * it back by the returned id so the caller gets the stored entity; returns null when caching
     * is off.
     */
    private static MsgCacheEntity addMsgToDb(SendChatMsg.DataBean bean, String filePath) {
       if (getInstance().isUseDbCache()) {
           MsgCacheEntity cacheBean = changeData(bean);
           cacheBean.setSenderId(Integer.valueOf(uid));
           cacheBean.setFilePath(filePath);
           long id = MsgDao.insertMsg(cacheBean);
           MsgCacheEntity resultBean = MsgDao.findMsgById(id);
           return resultBean;
       }
       return null;
    }


    public String getCurrentRoomNo() {
        return currentRoomNo;
    }

    public void setCurrentRoomNo(String currentRoomNo) {
        this.currentRoomNo = currentRoomNo;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    /**
     * Persists the uid before starting the service; an empty uid is stored as empty and starts
     * nothing.
     */
    public static void connectIMServer(String uid) {
        setUid(uid);
        startMsgService(uid);
    }

    private static void startMsgService(String uid) {
        if (!TextUtils.isEmpty(uid) ) {
            ChatService.startChatService(app);
            Log.e("start", "onDestroy: " );
        }
    }

    /**
     * Clears uid and account first, then sends the Member/logout message with the previous uid,
     * releases the MQTT client and stops ChatService.
     */
    public static void logoutIMServer() {
        // keep the current uid for the logout message before it is cleared
        String logoutUid = uid;
        setUid("");
        setAccount("");
        Logout.DataBean bean = new Logout.DataBean(logoutUid);
        Logout logout = new Logout("Member", "logout", "1.0", bean);
        MsgTransfer.getInstance(app).sendMsg(new Gson().toJson(logout));
        MqttManager.release();
        Intent chatService = new Intent(app, ChatService.class);
        app.stopService(chatService);
    }


    public boolean isUseDbCache() {
        return useDbCache;
    }

    public void setUseDbCache(boolean useDbCache) {
        this.useDbCache = useDbCache;
    }



    private static MsgCacheEntity changeData(SendChatMsg.DataBean bean) {
        return ChatMsgUtil.getCacheMsg(bean);
    }

    /**
     * Stored only when the chat service is already attached, so an earlier call is dropped;
     * setChatMessageListener must follow to register it with the service.
     */
    public void setMessageListener(MessageListener messageListener) {
        if (messageListener != null && chatManager != null) {
            HheClient.this.messageListener = messageListener;
        }
    }

    /**
     * Forwards whatever setMessageListener stored; does nothing until both it and chatManager
     * exist.
     */
    public void setChatMessageListener() {
        if(messageListener != null && chatManager != null) {
            chatManager.setMessageListener(messageListener);
        }
    }

    public void setChatDestroyListener(ChatDestroyListener chatDestroyListener) {
        // Ignored when the chat service is not yet attached.
        if (chatDestroyListener != null && chatManager != null) {
            chatManager.setChatDestroyListener(chatDestroyListener);
        }
    }

    public void setCacheMsgListener(CacheMsgListener cacheMsgListener) {
        // Ignored when useDbCache was false at init, since msgDao is then never created.
        if (cacheMsgListener != null && msgDao != null) {
            msgDao.setCacheMsgListener(cacheMsgListener);
        }
    }

    public PushListener getPushListener() {
        return pushListener;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    public NetWorkStateListener getNetWorkStateListener() {
        return netWorkStateListener;
    }

    public void setNetWorkStateListener(NetWorkStateListener netWorkStateListener) {
        this.netWorkStateListener = netWorkStateListener;
    }
}
