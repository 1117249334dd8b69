/*
 * Describes shop orders as DataBean records, each with an order number, shop name, state, a num
 * value, a total and a list of ListBean lines, all stored as strings. The outer class has no
 * fields, so it serves only to group the nested beans. Getters return stored references untouched
 * and nothing is defaulted, so any field or list left unset reads null.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * A list of shop orders, shown by OrderNopaidAdapter and OneOrderHolder.
 */
public class OrderListBean {
    /**
     * One shop order: its number, state, totals and lines.
     */
    public static class DataBean {
        /**
         * Kept as text, so an order number such as "0012" keeps its leading zeros.
         */
        private String shop_order;
        private String shop_name;
        /**
         * Nothing here maps status values to meanings, so callers must compare the exact text.
         */
        private String status;
        private String num;
        private String money;
        private List<ListBean> list;

        public String getShop_order() {
            return shop_order;
        }

        public void setShop_order(String shop_order) {
            this.shop_order = shop_order;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order line; return_status is its after-sale state.
         */
        public static class ListBean {
            /**
             * Repeats the line fields of OrderDetailBean's ListBean but lacks return_status_tag
             * and the check and show flags, so the two types are not interchangeable and
             * converting needs a field-by-field copy.
             */
            private String id;
            private String goods_title;
            private String goods_cover;
            private String sku_name;
            private String num;
            private String money;
            /**
             * Test with equals on a literal such as "0", so a null value yields false rather than
             * an exception.
             */
            private String return_status;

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
        }
    }
}
