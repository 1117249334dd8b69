package com.fenretra.heartwish.api;

import android.content.Context;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;

import java.util.HashMap;

/**
 * Builds the red-packet requests: the home banners, the SMS invite, the packet rain and its
 * opening (by tap or by voice), the amount won, and the notices. Each sends its fields and the
 * token as one JSON object.
 */
public class HttpBonus {

    private static final String API = "https://api.example/api/";

    private Context mContext;

    public HttpBonus(Context context) {
        mContext = context;
    }

    /**
     * @param type "1" person banners, "2" organisation banners
     */
    public void getHomeBonusList(String tag, String start, String limit, String type, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("start", start);
        map.put("limit", limit);
        map.put("type", type);
        post(tag, "getHomeBonusList", map, callback);
    }

    /**
     * Whether the user may send an SMS invite now (data.status "1") and the next deadline
     * (data.time, seconds).
     */
    public void checkIsBonus(String tag, BaseCallback callback) {
        post(tag, "checkIsBonus", tokenMap(), callback);
    }

    public void sendSms(String tag, String mobile, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("mobile", mobile);
        post(tag, "sendSms", map, callback);
    }

    /**
     * Reports a tap on a falling packet; nobody waits for the answer.
     */
    public void clickBonus(String tag, String bonusId) {
        HashMap<String, String> map = tokenMap();
        map.put("bonus_id", bonusId);
        HttpUtil.post(mContext, tag, API + "clickBonus", new Gson().toJson(map), null, new Callback<String>() {
        });
    }

    public void getBonusRain(String tag, String bonusId, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("bonus_id", bonusId);
        post(tag, "getBonusRain", map, callback);
    }

    /**
     * Opens the tapped packet (its id in the rain).
     */
    public void openBonus(String tag, String number, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("number", number);
        post(tag, "openBonus", map, callback);
    }

    /**
     * Opens a voice packet with the number the user said.
     */
    public void openVoiceBonus(String tag, String number, String bonusId, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("number", number);
        map.put("bonus_id", bonusId);
        post(tag, "openVoiceBonus", map, callback);
    }

    /**
     * Sends the uploaded voice file's key to the speech recogniser.
     */
    public void uploadVoicePathAiServer(String tag, String path, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("path", path);
        post(tag, "uploadVoicePathAiServer", map, callback);
    }

    public void getNowBonus(String tag, String bonusId, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("bonus_id", bonusId);
        post(tag, "getNowBonus", map, callback);
    }

    public void getBonusNoticeList(String tag, String start, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("start", start);
        map.put("limit", "10");
        post(tag, "getBonusNoticeList", map, callback);
    }

    public void postBonusNotice(String tag, String content, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("content", content);
        post(tag, "postBonusNotice", map, callback);
    }

    private HashMap<String, String> tokenMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        return map;
    }

    private void post(String tag, String path, HashMap<String, String> map, BaseCallback callback) {
        HttpUtil.post(mContext, tag, API + path, new Gson().toJson(map), null, new HttpCallback(callback));
    }
}
