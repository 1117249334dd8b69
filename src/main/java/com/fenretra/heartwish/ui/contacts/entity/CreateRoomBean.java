package com.fenretra.heartwish.ui.contacts.entity;

/**
 * Reply of addChat: the new chat's number and title, or msg on failure.
 * Read by SelectFriendsPresenter, UserPresenter, UserMatchActivity, PersonActivity and PersonWishDetailActivity.
 */
public class CreateRoomBean {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The created chat.
     */
    public static class DataBean {
        private String chatNo;
        private String title;

        public String getChatNo() {
            return chatNo;
        }

        public void setChatNo(String chatNo) {
            this.chatNo = chatNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
