/*
 * Wraps the friend-circle tabs as a list of DataBean items under data. Each field has a plain
 * getter and setter, and nothing is computed.
 */
package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of socialTopList: the friend-circle tabs, read by FriendCircleFragment.
 */
public class TopListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One tab: its id, title and subtitle.
     */
    public static class DataBean {
        /**
         * The tab id, kept as text. The title and subtitle can repeat or change, so match tabs by
         * id, not by text.
         */
        private String id;
        private String text;
        private String sub_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSub_text() {
            return sub_text;
        }

        public void setSub_text(String sub_text) {
            this.sub_text = sub_text;
        }
    }
}
