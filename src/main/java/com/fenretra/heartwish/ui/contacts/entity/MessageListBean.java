/*
 * Holds the conversation list reply as a list of entries, one per chat, each with chat number and
 * type, a user id, title, cover, latest content, its time and the unread count. Every field is a
 * string, the count and the time included, so callers parse or compare them as text.
 */
package com.fenretra.heartwish.ui.contacts.entity;

import java.util.List;

/**
 * Reply of conversList: the conversation list, shown by ChatListFragment and MessageAdapter.
 */
public class MessageListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One conversation: chat number and type, title, cover, last message, time and unread count.
     */
    public static class DataBean {
        private String chatNo;
        private String chatType;
        /**
         * Named with an underscore unlike its siblings, so its accessors are getUser_id and
         * setUser_id.
         */
        private String user_id;
        private String title;
        private String cover;
        private String content;
        /**
         * Kept as the text received; no date parsing happens here, so its format is whatever the
         * reply used.
         */
        private String createTime;
        /**
         * Unread count as text; a caller wanting a number must parse it and handle null or
         * non-numeric values.
         */
        private String noreads;

        public String getChatNo() {
            return chatNo;
        }

        public void setChatNo(String chatNo) {
            this.chatNo = chatNo;
        }

        public String getChatType() {
            return chatType;
        }

        public void setChatType(String chatType) {
            this.chatType = chatType;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getNoreads() {
            return noreads;
        }

        public void setNoreads(String noreads) {
            this.noreads = noreads;
        }
    }
}
