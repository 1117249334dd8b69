package com.fenretra.heartwish.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of WeChat's sns/oauth2/access_token (no envelope), read by LoginActivity and
 * WithdrawActivity. accessToken is read from "access_token" ("accessToken" is accepted too).
 */
public class WeBean {
    @SerializedName(value = "access_token", alternate = {"accessToken"})
    private String accessToken;
    private String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
