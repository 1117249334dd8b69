/*
 * Shapes a profile reply as two nested levels. The outer holder's DataBean carries the user's
 * profile text and counters, and its list holds ListBean rows, one per wish on the current page.
 * Every field is a String or a list and is null until set. Getters return the stored references
 * without copying.
 */
package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of heartWishIndex: a user's profile page with a page of their wishes.
 * Read by PersonActivity and PersonWishAdapter.
 */
public class HeartWishIndexEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The profile. is_likes "1" = already liked (offers the chat button).
     */
    public static class DataBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private String level;
        private String sign;
        private String location;
        /**
         * chat_no is stored whatever is_likes says, so code that opens a chat must check is_likes
         * first.
         */
        private String chat_no;
        /**
         * is_likes is text, so test it with equals("1") rather than ==. Call equals on the literal
         * so that a null value does not throw.
         */
        private String is_likes;
        /**
         * likes and zan are kept as text. If they are used as numbers they must be parsed first.
         * Nothing here guarantees numeric content, so Integer.parseInt can throw
         * NumberFormatException.
         */
        private String likes;
        private String zan;
        private String heart_wish;
        /**
         * list holds only the wishes of one page. getList returns the same list object, so
         * appending the next page to it also changes this reply.
         */
        private List<ListBean> list;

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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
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

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getHeart_wish() {
            return heart_wish;
        }

        public void setHeart_wish(String heart_wish) {
            this.heart_wish = heart_wish;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One wish of the user; bonus_id opens PersonWishDetailActivity.
         */
        public static class ListBean {
            /**
             * bonus_id is the only identifier a row carries. Each row also has its own nickname
             * and avatar rather than taking them from the outer profile.
             */
            private String bonus_id;
            private String nickname;
            private String avatar;
            private String wish;
            private String cover;
            /**
             * type is plain text with no fixed set of values in this class. The reader decides
             * from it whether a row shows cover or wish.
             */
            private String type;
            /**
             * comment is kept as a String like the other fields, so parse it first if it is used
             * as a count.
             */
            private String comment;
            private String create_time;

            public String getBonus_id() {
                return bonus_id;
            }

            public void setBonus_id(String bonus_id) {
                this.bonus_id = bonus_id;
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

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
