package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of myNotice: a page of the user's notices, shown by MyMsgActivity.
 */
public class MyMsgEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One notice; bonus_id opens the wish it is about.
     */
    public static class DataBean {
        private String bonus_id;
        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }
    }
}
