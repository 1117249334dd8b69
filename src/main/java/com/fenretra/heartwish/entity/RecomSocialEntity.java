/*
 * Carries a page of recommended posts as a bare list of DataBean items under data. Each item mixes
 * post fields with author fields. Most fields have only getters. Only dynamic_id, is_zan and zan
 * also have setters, so those three are the ones a caller can change on an item it holds, for
 * example after a like, without reloading.
 */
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
     * One post with its author. is_zan "1" = liked; zan, comment and watch are the counts of likes,
     * comments and views.
     */
    public static class DataBean {
        private String dynamic_id;
        /**
         * The like state is a string, not a boolean, so compare it as text with "1".
         */
        private String is_zan;
        private String zan;
        private String user_id;
        private String nickname;
        private String avatar;
        private String content;
        /**
         * Picture addresses of the post. The list stays null when none was set, so check it before
         * iterating.
         */
        private List<String> imgs;
        private String video;
        private String cover;
        private String create_time;
        private String comment;
        private String watch;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getVideo() {
            return video;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getComment() {
            return comment;
        }

        public String getWatch() {
            return watch;
        }

        public String getDynamic_id() {
            return dynamic_id;
        }

        /**
         * Together with setIs_zan and setZan, this lets a held item be updated in place. The flag
         * and the count are separate strings, and nothing here keeps them in step: a caller
         * changing one must change the other, for example "1" and "4" after a like where the count
         * was "3".
         */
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
