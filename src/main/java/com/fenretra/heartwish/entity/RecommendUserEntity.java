/*
 * Wraps recommended users as a list of DataBean items under data. Each item is a flat set of
 * String fields, each with a getter and setter. Age and level are text too, so a reader that
 * compares or counts with them must parse them first. A field that is never set stays null.
 */
package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of recomUser: recommended users, shown by FriendMarriageFragment, YouLikeAdapter
 * and MatchTreeActivity.
 */
public class RecommendUserEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One user; sex "1" = male.
     */
    public static class DataBean {
        /**
         * The user's id, kept as text. It identifies the person, while every other field only
         * describes them.
         */
        private String id;
        private String nickname;
        private String avatar;
        private String age;
        /**
         * A text code compared as a string; only "1" has a meaning stated here.
         */
        private String sex;
        private String level;
        private String sign;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
