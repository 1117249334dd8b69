package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of recomSocial: a page of recommended friend-circle posts, shown by
 * FriendMarriageFragment.
 */
public class RecomSocialEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One post. is_zan "1" = liked; zan is the like count.
     */
    public static class DataBean {
        private String dynamic_id;
        private String is_zan;
        private String zan;

        public String getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(String dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }
    }
}
