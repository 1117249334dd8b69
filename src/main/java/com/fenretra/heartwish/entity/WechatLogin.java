/*
 * Carries the fields sent to log in with WeChat: profile fields copied from the WeChat profile
 * reply, plus the device number and type. Every field is a String with a getter and setter, and a
 * field that is never set stays null.
 */
package com.fenretra.heartwish.entity;

/**
 * Request body of HttpUserInfo.wechatLogin, filled by LoginActivity from WePresonInfo.
 */
public class WechatLogin {
    private String avatar;
    private String nickname;
    private String unionid;
    /**
     * Text here, although WePresonInfo.sex is an int, so the value is converted when it is copied
     * in.
     */
    private String sex;
    private String deviceNumber;
    private String deviceType;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
