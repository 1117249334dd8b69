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
         * One question with its answers; selectId is the id of the answer picked.
         */
        public static class ListBeanX {
            private String selectId;
            private String id;
            private String text;
            private List<ListBean> list;

            public String getId() {
                return id;
            }

            public String getText() {
                return text;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One answer of the question.
             */
            public static class ListBean {
                private String id;
                private String text;

                public String getId() {
                    return id;
                }

                public String getText() {
                    return text;
                }
            }

            public String getSelectId() {
                return selectId;
            }

            public void setSelectId(String selectId) {
                this.selectId = selectId;
            }
        }
    }
}
