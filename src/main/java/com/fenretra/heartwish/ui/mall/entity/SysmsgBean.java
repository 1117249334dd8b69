package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * Reply of userSystemMessage: a page of system messages, shown by SysMsgActivity.
 */
public class SysmsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One system message; id is used to delete it.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
