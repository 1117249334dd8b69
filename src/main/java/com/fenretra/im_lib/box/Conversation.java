package com.fenretra.im_lib.box;

/**
 * ObjectBox entity: one chat in the current user's conversation list. The fields are the
 * properties of the "Conversation" entity in MyObjectBox, read and written by Conversation_ and
 * ConversationCursor, so their names and types must stay as they are. id is the box id (0 until
 * the first put); showing false hides the conversation from ConversationDao.findAll.
 */
public class Conversation {

    private long id;
    /** The user the conversation belongs to (HheClient.getUID()). */
    private String uid;
    private int chatNo;
    private String title;
    /** The text of the last message. */
    private String content;
    private String chatType;
    private String type;
    private int unread;
    /** Time of the last change, in seconds. */
    private long updateTime;
    private boolean showing;

    public Conversation() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getChatNo() {
        return chatNo;
    }

    public void setChatNo(int chatNo) {
        this.chatNo = chatNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
