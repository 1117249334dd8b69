package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of wishMatchingParam: one group of match options, read by MatchTreeActivity
 * and shown in WishMatchDialog.
 */
public class WishParmsEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The group title and its options.
     */
    public static class DataBean {
        private String text;
        private List<ListBeanX> list;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One option; selectId is the id picked in it.
         */
        public static class ListBeanX {
            private String selectId;

            public String getSelectId() {
                return selectId;
            }

            public void setSelectId(String selectId) {
                this.selectId = selectId;
            }
        }
    }
}
