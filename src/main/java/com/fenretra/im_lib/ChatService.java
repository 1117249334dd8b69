/*
 * Android service that keeps one WebSocket connection to the chat server and moves chat messages
 * between it and the app. onStartCommand creates the worker executor and runs ConnectWebSocket.
 * When the socket opens, the client logs in, rejoins the current room, sends the messages queued
 * while it was closed and starts a heartbeat on the main-thread handler. Outgoing text reaches
 * sendMsg from the ACTION_SEND_MSG broadcast, the heartbeat and the login, and every send runs on
 * the executor. Incoming messages that pass JsonUtil.is200 go through the handler to
 * handleJsonMsg. Network changes and failed sends lead back to reconnecting.
 */
package com.fenretra.im_lib;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenretra.im_lib.box.MsgCacheEntity;
import com.fenretra.im_lib.box.MsgDao;
import com.fenretra.im_lib.chat.ChatDestroyListener;
import com.fenretra.im_lib.chat.MessageListener;
import com.fenretra.im_lib.constant.Constant;
import com.fenretra.im_lib.constant.MsgStatus;
import com.fenretra.im_lib.constant.UrlConst;
import com.fenretra.im_lib.entity.ChatMsgEntity;
import com.fenretra.im_lib.entity.LoginChatRoom;
import com.fenretra.im_lib.entity.SendChatMsg;
import com.fenretra.im_lib.utils.ChatMsgUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LogUtil;
import com.fenretra.heartwish.utils.NetWorkUtils;
import com.fenretra.im_lib.utils.ThreadUtil;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * IM业务处理类
 * 聊天服务类
 *
 */
public class ChatService extends Service implements NetStatusMonitor {
    private static final String TAG = "";
    public static final String ACTION_SEND_MSG = "action_send_msg"; // 发送消息广播
    public static final String SEND_MSG = "socket_send_msg"; // 发送消息携带值
    public static final String USERNAME = "username";
    public static final String RECEIVE_MSG = "soChatServicecket_receive_msg"; // 接收消息广播
    public static final String CHAT_NO = "chat_no";
    // 消息队列
    private ExecutorService executorService;
    /**
     * Message codes for the handler. KEEP_HEART restarts the heartbeat loop, WS_MSG carries a
     * server text message in obj, and RECONNECT reopens the socket if the network is up.
     */
    private static final int KEEP_HEART = 1001; // 保持心跳
    private static final int WS_MSG = 1002; // 服务器传过来的消息
    private static final int RECONNECT = 1003;

    /**
     * Set in onCreate, returned by getInstance() and also handed to HheClient.
     */
    private static ChatService instance;
    //是否正在发送消息
    public static boolean msgSending = false;

    /**
     * The heartbeat JSON is built once in initHeartJson and resent by keepRunnable.
     */
    String jsonKeep;
    //是否是第一次网络变化
    private boolean isFrist;

    /**
     * Chat number of the latest received chat message that reached a listener.
     */
    public static int room_no;

    /**
     * Sends the heartbeat and then reposts itself, so once started it repeats every interval (60
     * 000 ms) until its callbacks are removed from the handler.
     */
    Runnable keepRunnable = new Runnable() {
        @Override
        public void run() {
            sendMsg(jsonKeep);
            Log.e(TAG, "run: ");
            handler.postDelayed(this, interval);
        }
    };

    // 保持心跳的间隔时间
    private int interval = 60 * 1000;
    NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Replaced by ConnectWebSocket once it is closing or closed; until the first connect run it is
     * null.
     */
    private WebSocketClient webSocketClient;// websocket
    // 长连接关闭时未发出的消息，重连登录后依次发出
    private final Queue<String> unsent = new ConcurrentLinkedQueue<>();

    /**
     * Each call delivers onStartCommand, which queues a connect attempt. ConnectWebSocket returns
     * early if a client is already open or connecting.
     */
    public static void startChatService(Context context) {
        context.startService(new Intent(context, ChatService.class));
    }

    /**
     * 判断Service是否启动
     *
     * @param context
     * @return
     */
    public static boolean isServiceRunning(Context context) {
        // Looks through at most 200 running services for one whose class name equals this class.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am
                .getRunningServices(200);
        if (serviceList.size() <= 0) {
            return false;
        }
        boolean isRunning = false;
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString()
                    .equals(ChatService.class.getName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * The service cannot be bound; other code reaches it through getInstance() or broadcasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public MessageListener messageListener;
    public ChatDestroyListener chatDestroyListener;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isFrist = true;
        HheClient.getInstance().setChatManager(instance);

        // 注册聊天消息的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SEND_MSG);
        // From TIRAMISU on, a receiver registered at runtime must say whether it is exported; this
        // one only accepts broadcasts from inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        // Both receivers registered here are unregistered in onDestroy.
        initNetChangeReciver();
        initHeartJson();
        LogUtil.e("chat" + "   onCreate");
    }

    /**
     * 监听网络变化
     */
    private void initNetChangeReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netBroadcastReceiver = new NetBroadcastReceiver();
        netBroadcastReceiver.setStatusMonitor(this);
        registerReceiver(netBroadcastReceiver, filter);

    }

    /**
     * Gson serializes this raw HashMap into a JSON object with controller, method and version
     * keys.
     */
    private void initHeartJson() {
        HashMap keepHeart = new HashMap();
        keepHeart.put("controller", Constant.Contro_Member);
        keepHeart.put("method", Constant.Method_keep);
        keepHeart.put("version", Constant.VERSION_CODE);
        Gson gson = new Gson();
        //发送的数据
        jsonKeep = gson.toJson(keepHeart);
    }

    @Override
    public int onStartCommand(Intent intent, int flags,
                              int startId) {
        // The executor is created once, on the first start command. sendMsg and initChatWebSocket
        // both use it, so they depend on onStartCommand having run.
        if (executorService == null) {
            executorService = ThreadUtil.newDynamicSingleThreadedExecutor();
        }

        // 连接服务器
        initChatWebSocket();
        return super.onStartCommand(intent, flags, startId);
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    /**
     * 设置收到消息监听
     *
     * @param messageListener
     */
    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * 设置 Service 被销毁监听
     *
     * @param chatDestroyListener
     */
    public void setChatDestroyListener(ChatDestroyListener chatDestroyListener) {
        this.chatDestroyListener = chatDestroyListener;
    }

    public static ChatService getInstance() {
        return instance;
    }

    // 接收活动发送过来的消息
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_SEND_MSG is registered. Its SEND_MSG extra holds already serialized JSON
            // text and is passed to sendMsg unchanged.
            String action = intent.getAction(); // 消息动作

            if (TextUtils.isEmpty(action)) {
                return;
            }

            String emailStr = intent.getStringExtra(SEND_MSG); // 消息内容
            LogUtil.e(emailStr);
            switch (action) {
                case ACTION_SEND_MSG: // 发送消息
                    sendMsg(emailStr);
                    break;
            }
        }
    };

    /**
     * 初始化 WebSocket 连接，此处利用线程池技术管理线程
     */

    public void initChatWebSocket() {
        Log.e(TAG, "initChatWebSocket:  ");
        // One ConnectWebSocket is reused for every attempt, and it decides for itself whether a
        // new client is needed.
        if (webSocketRunnable == null) {
            webSocketRunnable = new ConnectWebSocket();
        }
        // Any exception from handing the task to the executor is printed, not rethrown.
        try {
            executorService.execute(webSocketRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ConnectWebSocket webSocketRunnable;

    //网络状态发生变化
    @Override
    public void onNetChange(int netMobile) {
        // The first network report after onCreate is skipped. After that, each report with a
        // nonzero netMobile tries to reopen the socket.
        if (isFrist) {
            isFrist = false;
            return;
        }

        if (netMobile != 0) {
            //有网络
            Log.e(TAG, "onNetChange: ");
            initWebSocket();
        }
    }

    /**
     * 开启长连接
     */
    public void initWebSocket() {
        // Only reopens an existing client that is not open. With no client yet, nothing happens
        // here, and the first connect comes from onStartCommand.
        if (webSocketClient != null) {
            if(!webSocketClient.isOpen()){
                webSocketClient.reconnect();
            }
        }
    }

    /**
     * Login packet with the current uid and the device type, sent through sendMsg like any other
     * message.
     */
    private void loginWS() {
        LoginChatRoom.DataBean dataBean = new LoginChatRoom.DataBean();

        dataBean.setUid(HheClient.getUID());
        dataBean.setDeviceType("Android");
        LoginChatRoom loginChatRoom = new LoginChatRoom(Constant.Contro_Member, Constant.Method_Login, Constant.VERSION_CODE, dataBean);
        sendMsg(new Gson().toJson(loginChatRoom));
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    private void sendMsg(final String msg) {
        Log.e(TAG, "sendMsg: " + msg);
        // Every send runs on the executor, so callers on the main thread or the socket thread only
        // queue the work.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // There are three outcomes. When the socket is open, the text is sent. When it
                    // is closed but the network is up, the text is queued and a reconnect
                    // requested. Otherwise it is neither sent nor queued.
                    if (webSocketClient.isOpen()) {
                        webSocketClient.send(msg);
                        // Any successful send clears the shared msgSending flag, whichever message
                        // it was.
                        if (msgSending) {
                            msgSending = false;
                        }
                    } else if (NetWorkUtils.isNetworkConnected(ChatService.this)) {
                        // 网络已连接，但长连接已关闭
                        Log.e(TAG, "RECONNECT: ");
                        // Drained in onOpen after the login. The queue is concurrent because it is
                        // filled on the executor and drained on the socket's callback thread.
                        unsent.add(msg);
                        handler.sendEmptyMessage(RECONNECT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static with a weak reference, so a pending message does not keep the service object
     * reachable. All three cases run on the handler's thread.
     */
    private static class MsgHandler extends Handler {
        WeakReference<ChatService> softReference;

        private MsgHandler(ChatService fragment) {
            softReference = new WeakReference<ChatService>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatService service = softReference.get();
            switch (msg.what) {
                case WS_MSG: // websocket服务器传过来的消息
                    String msgStr = (String) msg.obj;
                    // handleJsonMsg is static and receives the service as an explicit argument.
                    ChatService.handleJsonMsg(service, msgStr);
                    break;
                case KEEP_HEART: // 保持心跳
                    // one heartbeat loop, however often the socket opens again
                    service.handler.removeCallbacks(service.keepRunnable);
                    service.handler.postDelayed(service.keepRunnable, service.interval);
                    break;
                // Goes back through initChatWebSocket, so ConnectWebSocket still skips the attempt
                // if a client is open or connecting.
                case RECONNECT: // 重连服务端
                    if(NetWorkUtils.isNetworkConnected(service)) {
                        service.initChatWebSocket();
                    }
                    break;
            }
        }
    }

    /**
     * Created while the service object is constructed, so it uses the main thread's looper.
     * onDestroy clears all of its messages and callbacks.
     */
    private Handler handler = new MsgHandler(this);

    /**
     * Broadcast actions that onMessage sends for server codes 2014 and 1005.
     */
    public  static String lahei = "lahei";
    public  static String other_login = "other_login";

    /**
     * 处理 json 消息
     *
     * @param msgStr
     */
    private static void handleJsonMsg(ChatService service, String msgStr) {
        // Messages without a command are ignored. Only sendToChat does any work; the other
        // commands are accepted and skipped.
        String socketCmd = JsonUtil.getSocketCmd(msgStr);
        if (TextUtils.isEmpty(socketCmd)) {
            return;
        }
        ChatMsgEntity chatMsgEntity;
        switch (socketCmd) {
            case "login":
                //登陆

                break;
            case "logout":
                //退出

                break;

            case "sendToChat":
                // 手机收到消息返回信息
                if (HheClient.getInstance().isUseDbCache()) {
                    // The data part of the message becomes a cache entity before deciding whether
                    // it is already stored.
                    MsgCacheEntity msgCacheEntity = ChatMsgUtil.getCacheMsg(new Gson().fromJson(msgStr,SendChatMsg.class).getData());

                    // The lookup goes by client message id, so it only finds messages this device
                    // stored before sending them.
                    if(msgCacheEntity.getSenderId() == Integer.valueOf(HheClient.getUID())
                            && MsgDao.findMsgById(msgCacheEntity.getClient_msg_id()) != null){
                        //发送者是自己且已缓存（文字）：缓存的消息标记为已发送；图片、语音没有缓存，照常存入
                        MsgDao.updateMsgStatus(msgCacheEntity, MsgStatus.SUCCESS);
                    }else{
                        // Every message that does not match is stored with its client message id
                        // set to 0, for example an incoming message from another user.
                        msgCacheEntity.setClient_msg_id(0L);
                        MsgDao.insertMsg(msgCacheEntity);
                    }
                }
                // The listener is notified whether or not caching is on. A message that parses to
                // null only reaches the cache.
                chatMsgEntity = ChatMsgUtil.getChatMsg(msgStr);
                if (HheClient.getInstance().getMessageListener() != null && chatMsgEntity != null) {
                    // room_no changes only when a listener is set and the message parsed.
                    room_no = chatMsgEntity.getChat_no();
                    //获取到聊天室号

                    HheClient.getInstance().getMessageListener().onMessageReceived(chatMsgEntity);
                }
                break;
            case "keepAlive":
                //心跳

                break;

            case "intoChat":
                //进入聊天室

                break;
            case "quitChat":
                //离开聊天室
                break;
        }
    }

    public WebSocketClient getWebSocketClient() {
        return webSocketClient;
    }

    /**
     * ConnectWebSocket keeps a replacement set here for as long as it is open or connecting.
     */
    public void setWebSocketClient(WebSocketClient webSocketClient) {
        this.webSocketClient = webSocketClient;
    }

    @Override
    public void onDestroy() {
        // Teardown order: close the socket, drop pending handler work including the heartbeat,
        // unregister both receivers, tell the destroy listener, then shut down the executor.
        super.onDestroy();

        LogUtil.e("service_onDestroy");
        if (webSocketClient != null) {
            webSocketClient.close();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        if (chatDestroyListener != null) {
            chatDestroyListener.onDestroy();
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Runs on the executor. Each run either keeps the live client or builds and connects a new one
     * with fresh callbacks.
     */
    class ConnectWebSocket implements Runnable {
        @Override
        public void run() {
            // A client that is open or still connecting stays: a second login of the uid would make
            // the server drop the first with code 1005.
            if (webSocketClient != null && !webSocketClient.isClosing() && !webSocketClient.isClosed()) {
                return;
            }
            try {
                // A closed client is replaced, not reused; initWebSocket's reconnect() is the path
                // that reuses one.
                webSocketClient = new WebSocketClient(new URI(UrlConst.WS_SERVER)) {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        //连接成功
                        LogUtil.e("chat打开通道" + handshakedata.getHttpStatus());
                        //登陆的操作
                        if (isOpen()) {
                            // Login goes first, then the room rejoin if a chat number is stored,
                            // then the messages saved while closed, each queued through sendMsg in
                            // that order.
                            loginWS();
                            if (!TextUtils.isEmpty(HheClient.getChatNo())) {
                                //当前处于聊天房间之内的情况下
                                HheClient.joinRoom(HheClient.getChatNo(), HheClient.getIsShop());
                            }
                            while (!unsent.isEmpty()) {
                                sendMsg(unsent.poll());
                            }
                            // Starts or restarts the heartbeat on the handler thread.
                            handler.sendEmptyMessage(KEEP_HEART);
                        } else {
                            // If the socket is no longer open when this callback runs, a reconnect
                            // is requested instead.
                            handler.sendEmptyMessage(RECONNECT);
                        }
                    }

                    @Override
                    public void onMessage(String message) {
                        LogUtil.e("chat接收消息" + message);
                        // The code key is checked on every text message, independently of the
                        // is200 check below.
                        String code = JsonUtil.getStringByKey("code", message);
                        if (TextUtils.equals(code, "1005")) {
                            //其他地方登录，接收到该消息
                            Intent intent = new Intent();
                            intent.setAction(ChatService.other_login);
                            sendBroadcast(intent);
                        }  else if (TextUtils.equals(code, "2014")) {
                            Intent intent = new Intent();
                            intent.setAction(ChatService.lahei);
                            sendBroadcast(intent);
                        }

                        // Only messages passing is200 are handed to the handler thread as WS_MSG;
                        // the rest are only logged.
                        if (JsonUtil.is200(message)) {
                            handler.obtainMessage(WS_MSG, message).sendToTarget();
                        }
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        // No reconnect starts here. Reconnecting comes from a later sendMsg, a
                        // network change or a failed onOpen.
                        LogUtil.e("chat通道关闭");
                    }

                    @Override
                    public void onMessage(ByteBuffer bytes) {
                        super.onMessage(bytes);
                    }

                    @Override
                    public void onError(Exception ex) {
                        LogUtil.e("chat连接错误");
                    }
                };
                // connect() starts the handshake in the background and returns; onOpen or onError
                // report how it went.
                webSocketClient.connect();
                LogUtil.d(TAG, "websocket 建立连接");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}
