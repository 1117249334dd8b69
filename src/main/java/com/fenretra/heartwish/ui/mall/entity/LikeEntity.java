package com.fenretra.heartwish.ui.mall.entity;

/**
 * Likes the user received, shown by LikeAdapter.
 */
public class LikeEntity {
    /**
     * One like: who and when (seconds).
     */
    public static class DataBean {
        private String auser_name;
        private String createTime;

        public String getAuser_name() {
            return auser_name;
        }

        public void setAuser_name(String auser_name) {
            this.auser_name = auser_name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
