/*
 * Holds one ranking reply as plain nested holders: RankEntity wraps a DataBean with the user's own
 * place and score, and a list of ListBean rows. Nothing is computed here. Every value is kept as a
 * String, ranks and scores included, so readers compare sort with "-" as text and parse numbers
 * themselves.
 */
package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of rankList: the ranking and the user's own place (sort "-" is shown as not ranked).
 * Read by RankFragment and RankDanFragment.
 */
public class RankEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The user's rank (sort) and score (data), and the ranking list.
     */
    public static class DataBean {
        /**
         * Either a place or "-", so check for "-" before parsing it as a number, or the parse
         * fails.
         */
        private String sort;
        /**
         * Named data like the outer field, but it holds the user's score as text, not a nested
         * object.
         */
        private String data;
        private List<ListBean> list;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        /**
         * Stays null if the reply had no list, so check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One ranked user.
         */
        public static class ListBean {
            /**
             * A row's own place in the list, kept as text like the outer sort.
             */
            private String sort;
            private String nickname;
            private String avatar;
            private String data;

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }
    }
}
