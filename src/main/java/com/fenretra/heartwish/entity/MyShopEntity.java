package com.fenretra.heartwish.entity;

/**
 * Reply of myShop: the user's shop. MainActivity stores shop_id when status is "1";
 * MineFragment keeps shop_id and msg.
 */
public class MyShopEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Shop state.
     */
    public static class DataBean {
        private String status;
        private String shop_id;
        private String msg;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
