/*
 * Holds one user card as a DataBean inside an outer holder. The card has twelve String fields and
 * one list of image strings. All accessors are plain and unchecked. A field stays null until set,
 * and getImages returns the stored list itself.
 */
package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of userDec: a user card shown by UserMatchActivity.
 */
public class MatchUserInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The card. is_likes "1" = already liked; sex "1" = male.
     */
    public static class DataBean {
        private String user_id;
        private String nickname;
        private String avatar;
        /**
         * age is text, not an int. Parse it before comparing ages, and expect
         * NumberFormatException if the value is not numeric.
         */
        private String age;
        /**
         * sex is compared as text. Only the value named in the class note has a meaning, so any
         * other value, including null, needs its own handling.
         */
        private String sex;
        private String level;
        private String sign;
        /**
         * label is a single String, not a list. If it holds several tags, the reader must split
         * them itself.
         */
        private String label;
        private String location;
        private String occ;
        private String chat_no;
        private String is_likes;
        /**
         * images is returned without copying, so a caller that reorders or clears it also changes
         * this card. It is null when never set.
         */
        private List<String> images;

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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getOcc() {
            return occ;
        }

        public void setOcc(String occ) {
            this.occ = occ;
        }

        public String getChat_no() {
            return chat_no;
        }

        public void setChat_no(String chat_no) {
            this.chat_no = chat_no;
        }

        public String getIs_likes() {
            return is_likes;
        }

        public void setIs_likes(String is_likes) {
            this.is_likes = is_likes;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
