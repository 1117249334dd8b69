package com.fenretra.heartwish.api;

import android.content.Context;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.entity.GenWishEntity;
import com.fenretra.heartwish.http.HttpUtil;

import java.util.HashMap;

/**
 * Builds the wish requests: paying for and posting a wish, the wish lists, one wish with its
 * comments, commenting and liking comments. Each sends its fields and the token as one JSON
 * object.
 */
public class HttpWish {

    private static final String API = "https://api.example/api/";

    private Context mContext;

    public HttpWish(Context context) {
        mContext = context;
    }

    /**
     * The payment order for a wish of money yuan; type "1" WeChat Pay, else Alipay.
     */
    public void getWishOrderNo(String tag, String money, String type, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("money", money);
        map.put("type", type);
        post(tag, "getWishOrderNo", new Gson().toJson(map), callback);
    }

    public void genWish(String tag, GenWishEntity entity, BaseCallback callback) {
        post(tag, "genWish", new Gson().toJson(entity), callback);
    }

    public void getAllWishList(String tag, String start, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("start", start);
        map.put("limit", "10");
        post(tag, "getAllWishList", new Gson().toJson(map), callback);
    }

    /**
     * @param hometown true: the packets of the user's home town; false: the normal ones
     */
    public void getWishBonusList(String tag, String start, boolean hometown, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("start", start);
        map.put("limit", "10");
        map.put("type", hometown ? "2" : "1");
        post(tag, "getWishBonusList", new Gson().toJson(map), callback);
    }

    /**
     * One wish with a page of its comments, from start.
     */
    public void getWishInfo(String tag, String bonusId, String start, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("bonus_id", bonusId);
        map.put("start", start);
        map.put("limit", "10");
        post(tag, "wishInfo", new Gson().toJson(map), callback);
    }

    public void postComment(String tag, String bonusId, String content, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("bonus_id", bonusId);
        map.put("content", content);
        post(tag, "postComment", new Gson().toJson(map), callback);
    }

    public void likeComment(String tag, String commentId, BaseCallback callback) {
        HashMap<String, String> map = tokenMap();
        map.put("comment_id", commentId);
        post(tag, "likeComment", new Gson().toJson(map), callback);
    }

    private HashMap<String, String> tokenMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        return map;
    }

    private void post(String tag, String path, String json, BaseCallback callback) {
        HttpUtil.post(mContext, tag, API + path, json, null, new HttpCallback(callback));
    }
}
