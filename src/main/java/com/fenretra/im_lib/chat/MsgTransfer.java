/*
 * Builds chat protocol commands as JSON and hands them to the socket side through an Android
 * broadcast. Room join and quit commands and chat messages are wrapped in ChatInRoom or
 * SendChatMsg objects that carry a controller name, a method name and Constant.VERSION_CODE. They
 * are serialized with Gson and passed to sendMsg(), the single exit point. sendTextMsg() first
 * stores the message locally as SENDING, so the id returned by the insert travels with the
 * outgoing JSON; the WithoutDb variants skip storage. Sender ids come from HheClient.getUID(),
 * parsed as an integer.
 */
package com.fenretra.im_lib.chat;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenretra.im_lib.ChatService;
import com.fenretra.im_lib.HheClient;
import com.fenretra.im_lib.box.MsgCacheEntity;
import com.fenretra.im_lib.box.MsgDao;
import com.fenretra.im_lib.constant.Constant;
import com.fenretra.im_lib.constant.MsgStatus;
import com.fenretra.im_lib.constant.MsgType;
import com.fenretra.im_lib.entity.ChatInRoom;
import com.fenretra.im_lib.entity.SendChatMsg;

public class MsgTransfer {

    /**
     * Lazily created shared instance; see getInstance().
     */
    private static MsgTransfer msgTransfer;
    /**
     * Used only to send the broadcast in sendMsg().
     */
    private Application application;


    public MsgTransfer(Application application) {
        this.application = application;
    }


    /**
     * The first call fixes the Application; later calls return the same instance and ignore their
     * argument.
     */
    public static MsgTransfer getInstance(Application application) {
        if (null == msgTransfer) {
            msgTransfer = new MsgTransfer(application);
        }
        return msgTransfer;
    }


    /**
     * 发时一个加入聊天群的协议
     *
     * @param chat_no 群ID
     */
    public void sendJoinRoomCmd(String chat_no, boolean is_shop) {

        ChatInRoom.DataBean dataBean = new ChatInRoom.DataBean();
        dataBean.setUid(HheClient.getUID());
        dataBean.setChat_no(chat_no);
        ChatInRoom sendInRoomCmd;
        // is_shop picks the Shop controller and otherwise Chat; the method is intoChat either way.
        if (is_shop) {
            sendInRoomCmd = new ChatInRoom(Constant.Contro_Shop, Constant.Method_intoChat, Constant.VERSION_CODE, dataBean);
        } else {
            sendInRoomCmd = new ChatInRoom(Constant.Contro_Chat, Constant.Method_intoChat, Constant.VERSION_CODE, dataBean);
        }
        String msg = new Gson().toJson(sendInRoomCmd);
        sendMsg(msg);

    }

    /**
     * Mirrors sendJoinRoomCmd with the quitChat method; is_shop chooses the controller in the same
     * way.
     */
    public void sendOutRoomCmd(String chat_no, boolean is_shop) {

        ChatInRoom.DataBean dataBean = new ChatInRoom.DataBean();
        dataBean.setUid(HheClient.getUID());
        dataBean.setChat_no(chat_no);
        ChatInRoom sendInRoomCmd;
        if (is_shop) {
            sendInRoomCmd = new ChatInRoom(Constant.Contro_Shop, Constant.Method_quitChat, Constant.VERSION_CODE, dataBean);
        } else {
            sendInRoomCmd = new ChatInRoom(Constant.Contro_Chat, Constant.Method_quitChat, Constant.VERSION_CODE, dataBean);
        }
        String msg = new Gson().toJson(sendInRoomCmd);
        sendMsg(msg);
    }

    public void sendTextMsg(String chat_no, String content) {

        // chat_no must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // on anything else, and this happens before anything is stored.
        MsgCacheEntity msgCacheEntity = genMsgCacheMsg(MsgType.TEXT, Integer.valueOf(chat_no), content);
        // The insert must come first, because its returned id is the client_msg_id that
        // genSocketJson copies into the outgoing JSON, so the stored row and the sent message
        // share one id.
        long client_msg_id = MsgDao.insertMsg(msgCacheEntity);
        // The id is written back onto the entity because genSocketJson reads it from there.
        msgCacheEntity.setClient_msg_id(client_msg_id);

        String json = genSocketJson(msgCacheEntity);
        sendMsg(json);

    }


    /**
     * No database row is written, so unlike sendTextMsg the JSON carries no client message id.
     */
    public void sendTextMsgWithoutDb(String chat_no, String content, String receiver) {
        //聊天类型 TEXT 文本 PIC图像 VIDEO 视频 VOICE 语言 EXTRAS 其它
        SendChatMsg.DataBean dataBean = new SendChatMsg.DataBean();
        dataBean.setSender(Integer.valueOf(HheClient.getUID()));
        dataBean.setChatNo(Integer.valueOf(chat_no));
        dataBean.setType("TEXT");
        dataBean.setContent(content);
        dataBean.setChatNo(Integer.valueOf(chat_no));
        SendChatMsg sendChatMsg;
        // A non-empty receiver switches to the Shop controller and adds the receiver field; a null
        // or empty receiver keeps the Chat controller with no receiver.
        if (!TextUtils.isEmpty(receiver)) {
            dataBean.setReceiver(receiver);
            sendChatMsg = new SendChatMsg(Constant.Contro_Shop, Constant.Method_chat, Constant.VERSION_CODE, dataBean);
        } else {
            sendChatMsg = new SendChatMsg(Constant.Contro_Chat, Constant.Method_chat, Constant.VERSION_CODE, dataBean);
        }

        sendWithoutDb(sendChatMsg);

    }

    /**
     * Sends imgPath itself as the content with type IMAGE, always through the Chat controller, and
     * stores nothing locally.
     */
    public void sendPicWithoutDb(String chat_no, String imgPath) {
        //聊天类型 TEXT 文本 PIC图像 VIDEO 视频 VOICE 语言 EXTRAS 其它
        SendChatMsg.DataBean dataBean = new SendChatMsg.DataBean();
        dataBean.setSender(Integer.valueOf(HheClient.getUID()));
        dataBean.setChatNo(Integer.valueOf(chat_no));
        dataBean.setType(MsgType.PIC);
        dataBean.setContent(imgPath);
        dataBean.setChatNo(Integer.valueOf(chat_no));
        SendChatMsg sendChatMsg = new SendChatMsg(Constant.Contro_Chat, Constant.Method_chat, Constant.VERSION_CODE, dataBean);
        String msg = new Gson().toJson(sendChatMsg);
        sendMsg(msg);
    }

    /**
     * Builds the Chat-controller sendToChat JSON for a stored entity; the type is always TEXT,
     * whatever type the entity holds.
     */
    private String genSocketJson(MsgCacheEntity msgCacheEntity) {
        SendChatMsg.DataBean dataBean = new SendChatMsg.DataBean();
        dataBean.setSender(Integer.valueOf(HheClient.getUID()));
        dataBean.setChatNo(msgCacheEntity.getChat_no());
        dataBean.setType(MsgType.TEXT);
        dataBean.setContent(msgCacheEntity.getContent());
        dataBean.setChatNo(msgCacheEntity.getChat_no());
        dataBean.setClientMsgId(msgCacheEntity.getClient_msg_id());
        SendChatMsg sendChatMsg = new SendChatMsg(Constant.Contro_Chat, Constant.Method_chat, Constant.VERSION_CODE, dataBean);
        String msg = new Gson().toJson(sendChatMsg);
        return msg;
    }


    /**
     * Fuller form of the three-argument builder below; it also fills filePath, mins, thumb and
     * extras.
     */
    private MsgCacheEntity genMsgCacheMsg(String type, int chat_no, String content, int mins, String thumb, String filePath, String extras) {
        MsgCacheEntity msgCacheEntity = new MsgCacheEntity();
        msgCacheEntity.setStatus(MsgStatus.SENDING);
        msgCacheEntity.setUid(HheClient.getUID());
        msgCacheEntity.setChat_no(chat_no);
        msgCacheEntity.setSenderId(Integer.valueOf(HheClient.getUID()));
        msgCacheEntity.setSender_name(HheClient.getUserName());
        msgCacheEntity.setType(type);
        msgCacheEntity.setContent(content);
        msgCacheEntity.setFilePath(filePath);
        msgCacheEntity.setMins(mins);
        msgCacheEntity.setThumb(thumb);
        msgCacheEntity.setExtras(extras);
        // The timestamp is kept in whole seconds, so 12,345 ms becomes 12 after integer division
        // by 1000.
        msgCacheEntity.setTimestamp(System.currentTimeMillis() / 1000);
        return msgCacheEntity;
    }


    /**
     * Every new entity starts as SENDING with the current user as sender; the sender id again
     * requires getUID() to be numeric.
     */
    private MsgCacheEntity genMsgCacheMsg(String type, int chat_no, String content) {
        MsgCacheEntity msgCacheEntity = new MsgCacheEntity();
        msgCacheEntity.setStatus(MsgStatus.SENDING);
        msgCacheEntity.setUid(HheClient.getUID());
        msgCacheEntity.setChat_no(chat_no);
        msgCacheEntity.setSenderId(Integer.valueOf(HheClient.getUID()));
        msgCacheEntity.setSender_name(HheClient.getUserName());
        msgCacheEntity.setType(type);
        msgCacheEntity.setContent(content);
        msgCacheEntity.setTimestamp(System.currentTimeMillis() / 1000);
        return msgCacheEntity;
    }


    /**
     * Every command leaves through this method: the JSON travels as the socket_send_msg extra of
     * an action_send_msg broadcast, so delivery depends on a receiver registered for that action.
     */
    public void sendMsg(String msg) {

        Intent intent = new Intent();
        intent.setAction("action_send_msg");
        intent.putExtra("socket_send_msg", msg);
        application.sendBroadcast(intent);
        // Set after sendBroadcast returns; because broadcasts are delivered asynchronously, the
        // flag can be true before any receiver has handled the message.
        ChatService.msgSending = true;
    }


    public void sendWithoutDb(SendChatMsg msg) {
        String json = new Gson().toJson(msg);
        sendMsg(json);
    }

    /**
     * Produces the same output as sendJoinRoomCmd(chat_no, true).
     */
    public void sendJoinShopRoomCmd(String chat_no) {
        ChatInRoom.DataBean dataBean = new ChatInRoom.DataBean();
        dataBean.setUid(HheClient.getUID());
        dataBean.setChat_no(chat_no);
        ChatInRoom sendInRoomCmd = new ChatInRoom(Constant.Contro_Shop, Constant.Method_intoChat, Constant.VERSION_CODE, dataBean);
        String msg = new Gson().toJson(sendInRoomCmd);
        sendMsg(msg);
    }

    /**
     * Produces the same output as sendOutRoomCmd(chat_no, true).
     */
    public void sendOutShopRoomCmd(String chat_no) {
        ChatInRoom.DataBean dataBean = new ChatInRoom.DataBean();
        dataBean.setUid(HheClient.getUID());
        dataBean.setChat_no(chat_no);
        ChatInRoom sendInRoomCmd = new ChatInRoom(Constant.Contro_Shop, Constant.Method_quitChat, Constant.VERSION_CODE, dataBean);
        String msg = new Gson().toJson(sendInRoomCmd);
        sendMsg(msg);
    }

}
