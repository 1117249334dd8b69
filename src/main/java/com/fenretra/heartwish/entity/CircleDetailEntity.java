/*
 * Wraps one post in a DataBean that holds the author fields, the post body, its media and its
 * likes, all as Strings or lists of Strings. The holder does no checks or conversion. Every getter
 * returns exactly what was stored, and each field stays null until a setter fills it.
 */
package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of dynamicInfo: one friend-circle post. Read by CircleDetailActivity.
 */
public class CircleDetailEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The post, its author and its likes. is_zan "1" = liked by the user.
     */
    public static class DataBean {
        private String dynamic_id;
        private String user_id;
        private String nickname;
        private String avatar;
        private String level;
        private String content;
        /**
         * imgs is handed out as the stored list itself, not a copy. A post whose images were never
         * set leaves it null, so test it before iterating.
         */
        private List<String> imgs;
        /**
         * video and cover sit beside imgs as plain Strings. Nothing in this class limits a post to
         * one kind of media.
         */
        private String video;
        private String cover;
        private String create_time;
        /**
         * is_zan is text, so test the like state with equals("1"), not ==. The == operator
         * compares String references, not contents.
         */
        private String is_zan;
        /**
         * zan_avatar and zan_userid are two separate lists, and nothing here links them. A reader
         * that pairs them by position must first check that both sizes agree.
         */
        private List<String> zan_avatar;
        private List<String> zan_userid;

        public String getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(String dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public List<String> getZan_avatar() {
            return zan_avatar;
        }

        public void setZan_avatar(List<String> zan_avatar) {
            this.zan_avatar = zan_avatar;
        }

        public List<String> getZan_userid() {
            return zan_userid;
        }

        public void setZan_userid(List<String> zan_userid) {
            this.zan_userid = zan_userid;
        }
    }
}
