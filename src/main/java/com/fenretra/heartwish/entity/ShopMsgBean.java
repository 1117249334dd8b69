/*
 * Has no fields of its own and only groups DataBean, so lists are built from ShopMsgBean.DataBean
 * directly.
 */
package com.fenretra.heartwish.entity;

/**
 * Shop service messages, shown by ServiceMsgAdapter.
 */
public class ShopMsgBean {
    /**
     * One shop's latest message.
     */
    public static class DataBean {
        private String shop_name;
        /**
         * Each of the three fields is a String and stays null if it is never set.
         */
        private String shop_cover;
        private String content;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_cover() {
            return shop_cover;
        }

        public void setShop_cover(String shop_cover) {
            this.shop_cover = shop_cover;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
