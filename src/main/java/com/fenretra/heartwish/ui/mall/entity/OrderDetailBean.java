/*
 * Wraps one order as a DataBean holding the order state, the receiver's name, phone and address,
 * the shop, the total and a list of ListBean lines. Each line mixes server fields with two
 * booleans, check and show, that start false and change only through their setters, so they stay
 * with the line object for as long as the list holds it. Every String field is null until set, and
 * getList hands back the held list itself, so edits made through it change the order's data.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * Reply of orderInfo: one shop order with its lines. Read by OrderDetailActivity,
 * CartConfirmOrderActivity and OrderDetailAdapter.
 */
public class OrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The order, its shop and the delivery address.
     */
    public static class DataBean {
        /**
         * status and status_tag are set independently and nothing here keeps them consistent, so
         * both should come from the same reply.
         */
        private String status;
        private String status_tag;
        private String username;
        private String mobile;
        private String address;
        private String shop_id;
        private String shop_name;
        private String shop_cover;
        /**
         * money is the order total as text, held apart from each line's own money; no sum is
         * checked here, so the two can disagree and parsing is left to callers.
         */
        private String money;
        /**
         * Null until set; the same reference is returned on every call.
         */
        private List<ListBean> list;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_tag() {
            return status_tag;
        }

        public void setStatus_tag(String status_tag) {
            this.status_tag = status_tag;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order line. return_status "0".."3" is its after-sale state; check and show are
         * local flags of OrderDetailAdapter.
         */
        public static class ListBean {
            private String id;
            private String goods_title;
            private String goods_cover;
            private String sku_name;
            /**
             * num and money arrive as text and must be parsed before any arithmetic, and parsing a
             * null value throws.
             */
            private String num;
            private String money;
            /**
             * Compare return_status by value, as in "2".equals(value), so a null status just fails
             * the match instead of throwing, and == on strings is not relied on.
             */
            private String return_status;
            private String return_status_tag;
            /**
             * check and show are primitives defaulting to false, unlike the String fields, which
             * default to null, so a new line starts with both flags false.
             */
            private boolean check;
            private boolean show;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public void setGoods_cover(String goods_cover) {
                this.goods_cover = goods_cover;
            }

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getReturn_status() {
                return return_status;
            }

            public void setReturn_status(String return_status) {
                this.return_status = return_status;
            }

            public String getReturn_status_tag() {
                return return_status_tag;
            }

            public void setReturn_status_tag(String return_status_tag) {
                this.return_status_tag = return_status_tag;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
