/*
 * Models the reply describing one group chat: a data object holding the chat's details and its
 * member list. ChatInfoBean carries the chat's number, title and notice. Each ChatUsersBean is one
 * member with id, nickname, avatar, label, sign and two flags kept as strings. Of the four types,
 * only the member type is Serializable, so the member list can be put into a Bundle on its own
 * while the enclosing beans cannot.
 */
package com.fenretra.heartwish.ui.contacts.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getChatInfo: a group chat and its members. Read by QunLiaoDetailPresenter,
 * QunliaoDetailActivity, QunDelActivity and the member adapters.
 */
public class GroupInfoBean {
    /**
     * Null until setData; getData hands back this same object, so changes made through it show
     * here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The chat and its members.
     */
    public static class DataBean {
        private ChatInfoBean chatInfo;
        /**
         * Starts null and stays so until set; nothing here defaults it to an empty list, so check
         * before iterating.
         */
        private List<ChatUsersBean> chatUsers;

        public ChatInfoBean getChatInfo() {
            return chatInfo;
        }

        public void setChatInfo(ChatInfoBean chatInfo) {
            this.chatInfo = chatInfo;
        }

        public List<ChatUsersBean> getChatUsers() {
            return chatUsers;
        }

        public void setChatUsers(List<ChatUsersBean> chatUsers) {
            this.chatUsers = chatUsers;
        }

        /**
         * Chat number, title and notice.
         */
        public static class ChatInfoBean {
            private String chatNo;
            private String title;
            private String notice;

            public String getChatNo() {
                return chatNo;
            }

            public void setChatNo(String chatNo) {
                this.chatNo = chatNo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }
        }

        /**
         * One member. status "1" opens UserDetailActivity; select "1" = ticked in QunDelActivity.
         * Serializable: the list goes to QunDelActivity in an Intent.
         */
        public static class ChatUsersBean implements Serializable {
            /**
             * Fixed so the serialized form's version stays stable when fields change; changing
             * this number makes members serialized under the old number unreadable.
             */
            private static final long serialVersionUID = 1L;

            private String uid;
            private String nickname;
            private String avatar;
            private String label;
            private String sign;
            /**
             * Flags are strings, so compare them with equals("1") rather than by parsing; an
             * absent value is null.
             */
            private String status;
            /**
             * Not transient, so a member's tick state travels with it when the list is serialized.
             */
            private String select;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSelect() {
                return select;
            }

            public void setSelect(String select) {
                this.select = select;
            }
        }
    }
}
