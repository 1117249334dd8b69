/*
 * DataBean groups a reply's sender, time and type as strings, each null until set; the outer class
 * has no fields of its own.
 */
package com.fenretra.heartwish.ui.mall.entity;

/**
 * Replies the user received, shown by ReplyAdapter.
 */
public class ReplyEntity {
    /**
     * One reply: who, when (seconds) and its type.
     */
    public static class DataBean {
        private String username;
        /**
         * Seconds as text: parse to long and multiply by 1000 before building a java.util.Date, so
         * "60" becomes 60000 ms.
         */
        private String createTime;
        private String type;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
