/*
 * Mirrors a comment-list reply in two nested levels. The outer holder wraps a DataBean, which
 * carries the comment count as text and a list of ListBeanX rows. Nothing is computed; each getter
 * returns its stored value, which is null until set.
 */
package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of dynamicCommentList: the comment count and one page of comments of a post.
 * Read by CircleDetailActivity.
 */
public class CircleCommentEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Comment count and the page of comments.
     */
    public static class DataBean {
        /**
         * The count arrives as a String, so parse it before comparing or adding. It is held apart
         * from list, which carries only one page, so list.size() cannot stand in for it.
         */
        private String comment;
        private List<ListBeanX> list;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One comment.
         */
        public static class ListBeanX {
            private String comment_id;
            private String user_id;
            private String nickname;
            private String avatar;
            private String content;
            private String create_time;
            private String reply_nickname;

            /**
             * avatar, content, create_time and reply_nickname have getters only, so once the
             * object is built no code outside this class can change them.
             */
            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getReply_nickname() {
                return reply_nickname;
            }

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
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
        }
    }
}
