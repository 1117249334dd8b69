/*
 * Each method fills a HashMap, turns it into JSON with Gson and posts it through HttpUtil, with
 * the caller's tag and an HttpCallback wrapping the screen's BaseCallback. Login, signup and
 * WeChat login go without a token. The other calls read the token from LoginUserManager at call
 * time, so they assume a stored login.
 */
package com.fenretra.heartwish.api;

import android.content.Context;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.entity.WechatLogin;
import com.fenretra.heartwish.http.HttpUtil;

import java.util.HashMap;

/**
 * Builds the account requests: log in, sign up, WeChat login, avatar, career, location and the
 * verification state. Each sends its fields as one JSON object.
 */
public class HttpUserInfo {

    private Context mContext;

    public HttpUserInfo(Context context) {
        mContext = context;
    }

    /**
     * @param byPassword true: secret is the password; false: secret is the SMS code
     */
    public void login(String tag, String mobile, String secret, boolean byPassword, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Only one secret key is sent: byPassword true gives {"mobile":m,"password":s}, false
        // gives {"mobile":m,"code":s}.
        map.put(byPassword ? "password" : "code", secret);
        HttpUtil.post(mContext, tag, "https://api.example/api/login", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * @param userType "1" a person, "2" an organisation
     */
    public void signup(String tag, String mobile, String password, String code, String inviteCode,
                       String userType, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        map.put("invite_code", inviteCode);
        map.put("type", userType);
        HttpUtil.post(mContext, tag, "https://api.example/api/signup", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    public void wechatLogin(String tag, WechatLogin login, BaseCallback callback) {
        // The WechatLogin entity is serialised whole, so its field names become the JSON keys.
        HttpUtil.post(mContext, tag, "https://api.example/api/wechatLogin", new Gson().toJson(login), null,
                new HttpCallback(callback));
    }

    public void modifyAvatar(String tag, String avatar, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("avatar", avatar);
        HttpUtil.post(mContext, tag, "https://api.example/api/modifyAvatar", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * @param type "1" the first career, "2" the second
     */
    public void modifyCareer(String tag, String type, String occId, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // Chooses which of the two career slots occ_id is written to.
        map.put("type", type);
        map.put("occ_id", occId);
        HttpUtil.post(mContext, tag, "https://api.example/api/modifyCareer", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * @param adCode the district code of the location fix
     */
    public void uploadLocation(String tag, String adCode, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // Only the district code goes up, sent to the modifyLocation path.
        map.put("adcode", adCode);
        HttpUtil.post(mContext, tag, "https://api.example/api/modifyLocation", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    public void verifyRealStatus(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // Only the token is sent; the account checked is the one that token identifies.
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/realStatus", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
}
