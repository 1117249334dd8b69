package com.fenretra.im_lib.box;

/**
 * ObjectBox entity: one chat message kept in the local cache. The fields are the properties of the
 * "MsgCacheEntity" entity in MyObjectBox, read and written by MsgCacheEntity_ and
 * MsgCacheEntityCursor, so their names and types must stay as they are. client_msg_id is the box
 * id (0 until the first put) and is sent to the server as clientMsgId; msg_id is the server's id.
 */
public class MsgCacheEntity {

    private long client_msg_id;
    /** The user whose cache holds the message (HheClient.getUID()). */
    private String uid;
    private int senderId;
    /** TEXT, IMAGE, VIDEO, AUDIO, LOCATION, EXTRAS... (constant.MsgType). */
    private String type;
    private String avatar;
    private String sender_name;
    /** Seconds. */
    private long timestamp;
    private String content;
    /** Length of a voice clip, in seconds. */
    private int mins;
    private String thumb;
    /** constant.MsgStatus: SENDING 1001, SUCCESS 1002, FAILED 1003. */
    private int status;
    private int chat_no;
    /** The EXTRAS card, as JSON text. */
    private String extras;
    private String msg_id;
    /** Local path of the file of a media message. */
    private String filePath;

    public MsgCacheEntity() {
    }

    public long getClient_msg_id() {
        return client_msg_id;
    }

    public void setClient_msg_id(long client_msg_id) {
        this.client_msg_id = client_msg_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMins() {
        return mins;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChat_no() {
        return chat_no;
    }

    public void setChat_no(int chat_no) {
        this.chat_no = chat_no;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
