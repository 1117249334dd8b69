/*
 * Holds the parsed group-chat list reply: a data list whose entries each carry a chat's title,
 * cover and chat number.
 */
package com.fenretra.heartwish.ui.contacts.entity;

import java.util.List;

/**
 * Reply of chatList: the user's group chats, shown by GroupAdapter.
 */
public class GroupBean {
    /**
     * Null until set; there is no empty-list default.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group chat.
     */
    public static class DataBean {
        private String title;
        private String cover;
        private String chatNo;

        /**
         * chatNo has no setter, so code can only read it.
         */
        public String getChatNo() {
            return chatNo;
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
    }
}
