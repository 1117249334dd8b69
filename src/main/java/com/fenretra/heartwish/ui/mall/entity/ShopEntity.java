/*
 * Bundles goods lines with a total, an optional existing order number and a pay flag into one
 * message object. pay is a primitive that starts false, so a new entity describes goods without an
 * order until it is set true together with order_no. totalMoney is stored apart from the lines'
 * money and is never recomputed, so changing data leaves it as it was.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * The goods to pay for, posted sticky to CartConfirmOrderActivity or StoreConfirmOrderActivity
 * by BuyDialog, OrderDetailActivity and OneOrderHolder. pay = an order already exists (order_no).
 */
public class ShopEntity {
    private List<DataBean> data;
    /**
     * The sum is not derived here: adding a line with money "5.50" leaves totalMoney unchanged, so
     * the sender must compute and store it.
     */
    private String totalMoney;
    private String order_no;
    private boolean pay;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    /**
     * One goods line: goods id, SKU (attr_id), name, picture, spec text, colour, quantity and price.
     */
    public static class DataBean {
        private String id;
        /**
         * id names the goods and attr_id its SKU, so two lines of the same goods in different
         * specs share id but differ in attr_id.
         */
        private String attr_id;
        private String name;
        private String pic;
        private String content;
        private String color;
        /**
         * num and money are strings and must be parsed before any arithmetic.
         */
        private String num;
        private String money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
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
    }
}
