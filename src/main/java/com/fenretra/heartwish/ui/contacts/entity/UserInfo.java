package com.fenretra.heartwish.ui.contacts.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of likesList, likesApply and searchUser: a list of users. A single DataBean is
 * also parsed from userDec and passed to UserDetailActivity in an Intent.
 */
public class UserInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One user. status picks the row state in NewFriendAdapter ("1", "2"); select is set
     * locally by the pickers: "1" = ticked, "2" = locked, empty = not ticked.
     * suspensionTag is the index letter of the A-Z contact list (filled locally, never on the wire);
     * ContactsXinAdapter and SelectContactsAdapter read it to draw group headers.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String userId;
        private String nickname;
        private String avatar;
        private String label;
        private String remark;
        private String sign;
        private String level;
        private String status;
        private String chatNo;
        private String select;
        private transient String suspensionTag;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getChatNo() {
            return chatNo;
        }

        public void setChatNo(String chatNo) {
            this.chatNo = chatNo;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getSuspensionTag() {
            return suspensionTag;
        }

        public void setSuspensionTag(String suspensionTag) {
            this.suspensionTag = suspensionTag;
        }
    }
}
