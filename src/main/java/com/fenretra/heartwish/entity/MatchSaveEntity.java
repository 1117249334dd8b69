package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of getSaveMatchingParam: the match options the user saved before.
 * Read by MatchTreeActivity and handed to WishMatchDialog.
 */
public class MatchSaveEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One saved option: its id, the id of its question (pid) and its text.
     */
    public static class DataBean {
        private String id;
        private String pid;
        private String text;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getText() {
            return text;
        }
    }
}
