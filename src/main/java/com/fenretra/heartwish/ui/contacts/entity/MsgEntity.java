package com.fenretra.heartwish.ui.contacts.entity;

/**
 * Reply of likesMsgNoRead: unread friend requests (likes) and messages (msgs).
 * Read by MainActivity.
 */
public class MsgEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unread counts.
     */
    public static class DataBean {
        private String likes;
        private String msgs;

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getMsgs() {
            return msgs;
        }

        public void setMsgs(String msgs) {
            this.msgs = msgs;
        }
    }
}
