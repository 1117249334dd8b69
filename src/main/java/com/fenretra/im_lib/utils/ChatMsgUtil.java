/*
 * Maps message data between sendToChat frames, ObjectBox cache rows and screen messages. Missing
 * numbers become 0, and missing or unreadable times become the current time in seconds. The extras
 * card is JSON text in the cache and an object elsewhere. Both screen mappings compare the sender
 * with HheClient.getUID() to set isComMeg.
 */
package com.fenretra.im_lib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenretra.im_lib.HheClient;
import com.fenretra.im_lib.box.MsgCacheEntity;
import com.fenretra.im_lib.constant.MsgStatus;
import com.fenretra.im_lib.entity.ChatMsgEntity;
import com.fenretra.im_lib.entity.SendChatMsg;

/**
 * Turns a sendToChat frame into what the client keeps or shows: a cache row (MsgCacheEntity) or a
 * screen message (ChatMsgEntity).
 */
public class ChatMsgUtil {

    /**
     * The cache row for a message's data; a message that carries the server's id is SUCCESS,
     * otherwise it is still SENDING.
     */
    public static MsgCacheEntity getCacheMsg(SendChatMsg.DataBean bean) {
        MsgCacheEntity entity = new MsgCacheEntity();
        entity.setUid(HheClient.getUID());
        // Boxed Integer fields left out of the frame are null, and unboxing them would throw, so
        // they default to 0.
        entity.setSenderId(bean.getSender() == null ? 0 : bean.getSender());
        entity.setChat_no(bean.getChatNo() == null ? 0 : bean.getChatNo());
        entity.setType(bean.getType());
        entity.setContent(bean.getContent());
        entity.setThumb(bean.getThumb());
        entity.setMins(toInt(bean.getMins()));
        entity.setAvatar(bean.getAvatar());
        entity.setSender_name(bean.getSender_name());
        entity.setMsg_id(bean.getMsg_id());
        // 0 means the data had no clientMsgId, so ObjectBox assigns a new id on put instead of
        // overwriting an existing row.
        entity.setClient_msg_id(bean.getClientMsgId() == null ? 0L : bean.getClientMsgId());
        entity.setExtras(bean.getExtra() == null ? null : new Gson().toJson(bean.getExtra()));
        // Example: date "12345" gives 12345; an empty date gives the current milliseconds divided
        // by 1000.
        entity.setTimestamp(TextUtils.isEmpty(bean.getDate()) ? System.currentTimeMillis() / 1000 : toLong(bean.getDate()));
        // Only the server's frames carry msg_id, so its presence marks the send as done.
        entity.setStatus(TextUtils.isEmpty(bean.getMsg_id()) ? MsgStatus.SENDING : MsgStatus.SUCCESS);
        return entity;
    }

    /**
     * The message of a sendToChat frame, marked as someone else's when its sender is not this
     * user; null when the frame has no data.
     */
    public static ChatMsgEntity getChatMsg(String frame) {
        SendChatMsg msg = new Gson().fromJson(frame, SendChatMsg.class);
        if (msg == null || msg.getData() == null) {
            return null;
        }
        SendChatMsg.DataBean data = msg.getData();
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.setChat_no(data.getChatNo() == null ? 0 : data.getChatNo());
        entity.setSender(data.getSender() == null ? 0 : data.getSender());
        entity.setType(data.getType());
        entity.setContnet(data.getContent());
        entity.setDate(data.getDate());
        entity.setAvatar(data.getAvatar());
        entity.setThumb(data.getThumb());
        entity.setMins(data.getMins());
        entity.setMsg_id(data.getMsg_id());
        entity.setExtra(data.getExtra());
        // The uid is a String, so the int sender is compared as text; a sender of 0 from a missing
        // field counts as someone else's.
        entity.setisComMeg(!String.valueOf(entity.getSender()).equals(HheClient.getUID()));
        return entity;
    }

    /**
     * A cached message as the screens show it.
     */
    public static ChatMsgEntity getChatMsg(MsgCacheEntity cached) {
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.setChat_no(cached.getChat_no());
        entity.setSender(cached.getSenderId());
        entity.setType(cached.getType());
        entity.setContnet(cached.getContent());
        entity.setDate(String.valueOf(cached.getTimestamp()));
        entity.setAvatar(cached.getAvatar());
        entity.setThumb(cached.getThumb());
        entity.setMins(String.valueOf(cached.getMins()));
        entity.setMsg_id(cached.getMsg_id());
        // Gson returns null for a null string, so a row without a card gives a null extra.
        entity.setExtra(new Gson().fromJson(cached.getExtras(), SendChatMsg.DataBean.Extras.class));
        entity.setisComMeg(!String.valueOf(cached.getSenderId()).equals(HheClient.getUID()));
        return entity;
    }

    private static int toInt(String value) {
        try {
            // Example: " 12 " gives 12; null, empty or "1.5" gives 0.
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long toLong(String value) {
        try {
            // Non-numeric text falls back to now in seconds rather than failing the mapping.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return System.currentTimeMillis() / 1000;
        }
    }
}
