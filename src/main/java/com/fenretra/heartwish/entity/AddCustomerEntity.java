package com.fenretra.heartwish.entity;

/**
 * Reply of addCustomerChat: the customer-service chat for a shop.
 * OrderDetailActivity reads data.chat_no and data.uid to open ChatShopActivity.
 */
public class AddCustomerEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The chat number and the service user id.
     */
    public static class DataBean {
        private String chat_no;
        private String uid;

        public String getChat_no() {
            return chat_no;
        }

        public void setChat_no(String chat_no) {
            this.chat_no = chat_no;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
