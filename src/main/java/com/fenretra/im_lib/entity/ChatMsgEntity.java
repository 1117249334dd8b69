package com.fenretra.im_lib.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One received chat message as the screens show it, read from the data object of a sendToChat
 * frame (see SendChatMsg): chatNo, type, content, date (seconds, as text), avatar, thumb, mins,
 * msg_id, sender and extra. isComMeg is not sent by the server: the reader sets it, true when the
 * sender is someone else. The getter spellings getContnet and getisComMeg are the ones the screens
 * call.
 */
public class ChatMsgEntity {

    @SerializedName(value = "chatNo", alternate = {"chat_no"})
    private int chat_no;
    private int sender;
    private String type;
    @SerializedName(value = "content", alternate = {"contnet"})
    private String contnet;
    private String date;
    private String avatar;
    private String thumb;
    private String mins;
    private String msg_id;
    private SendChatMsg.DataBean.Extras extra;
    private boolean isComMeg;

    public ChatMsgEntity() {
    }

    public int getChat_no() {
        return chat_no;
    }

    public void setChat_no(int chat_no) {
        this.chat_no = chat_no;
    }

    public int getSender() {
        return sender;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContnet() {
        return contnet;
    }

    public void setContnet(String contnet) {
        this.contnet = contnet;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMins() {
        return mins;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public SendChatMsg.DataBean.Extras getExtra() {
        return extra;
    }

    public void setExtra(SendChatMsg.DataBean.Extras extra) {
        this.extra = extra;
    }

    /** True for a message from someone else (left-hand row), false for one of the user's own. */
    public boolean getisComMeg() {
        return isComMeg;
    }

    public void setisComMeg(boolean isComMeg) {
        this.isComMeg = isComMeg;
    }
}
