package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * The chats the user removed from the conversation list, with the unread count they had.
 * Kept on the device by LoginUserManager.getDel/saveDel, not sent by the server.
 */
public class ChatListDelete {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One removed chat.
     */
    public static class DataBean {
        private String chatNo;
        private String noreads;

        public String getChatNo() {
            return chatNo;
        }

        public void setChatNo(String chatNo) {
            this.chatNo = chatNo;
        }

        public String getNoreads() {
            return noreads;
        }

        public void setNoreads(String noreads) {
            this.noreads = noreads;
        }
    }
}
