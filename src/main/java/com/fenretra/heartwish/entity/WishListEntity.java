/*
 * Has no fields of its own and only groups DataBean, so adapters work with WishListEntity.DataBean
 * directly. Every field is a String, so comment, watch and zan must be parsed before any
 * arithmetic.
 */
package com.fenretra.heartwish.entity;

/**
 * A list of wishes, shown by NewWishAdapter and NewWish2Adapter.
 */
public class WishListEntity {
    /**
     * One wish; type "1" shows the picture card.
     */
    public static class DataBean {
        /**
         * Has a getter but no setter, unlike every other field here, so code using this class can
         * read the id but cannot change it.
         */
        private String id;
        private String nickname;
        private String avatar;
        private String level;
        private String wish;
        private String cover;
        /**
         * Compare as text with "1". It is null when never set, so call equals on "1", not on this
         * field.
         */
        private String type;
        private String create_time;
        private String comment;
        private String watch;
        /**
         * comment, watch and zan are plain strings with setters. A caller that bumps one after an
         * action must parse it, add and write the text back, for example "4" becomes "5".
         */
        private String zan;

        public String getId() {
            return id;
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

        public String getWish() {
            return wish;
        }

        public void setWish(String wish) {
            this.wish = wish;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getWatch() {
            return watch;
        }

        public void setWatch(String watch) {
            this.watch = watch;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }
    }
}
