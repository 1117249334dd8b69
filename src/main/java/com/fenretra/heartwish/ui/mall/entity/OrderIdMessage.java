/*
 * Carries a code and a list of per-line review records. The same DataBean objects are read for
 * order_id, title and pic and written with starNum and pingLun, and getData hands back the stored
 * list itself, so every holder of the list sees those edits. Fields start null and the code starts
 * at 0 until set.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * Sticky EventBus message with the order lines to review (code 200), from OrderDetailActivity
 * and OneOrderHolder; PingJiaAdapter fills in each line's stars and text.
 */
public class OrderIdMessage {
    /**
     * A primitive int, so an unset message reads 0, which never equals 200.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order line and its review.
     */
    public static class DataBean {
        private String order_id;
        private String title;
        private String pic;
        private String content;
        /**
         * The rating is text: 4 stars is stored as "4" and needs parsing before any numeric use.
         */
        private String starNum;
        private String pingLun;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getStarNum() {
            return starNum;
        }

        public void setStarNum(String starNum) {
            this.starNum = starNum;
        }

        public String getPingLun() {
            return pingLun;
        }

        public void setPingLun(String pingLun) {
            this.pingLun = pingLun;
        }
    }
}
