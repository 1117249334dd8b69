/*
 * Holds the WeChat profile fields as read from the reply. sex is the only int field; every other
 * field is a String.
 */
package com.fenretra.heartwish.entity;

/**
 * Reply of WeChat's sns/userinfo (no envelope), read by LoginActivity and WithdrawActivity.
 */
public class WePresonInfo {
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * An int here, unlike the String sex of WechatLogin, so a caller copying it across must
     * convert it, for example 1 becomes "1".
     */
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
