/*
 * Holds a Context and offers two calls through HttpUtil: a JSON post of a caller-supplied token to
 * the unread-likes endpoint, and a plain download of any URL.
 */
package com.fenretra.heartwish.api;

import android.content.Context;

import com.google.gson.Gson;
import com.fenretra.heartwish.http.DownloadCallback;
import com.fenretra.heartwish.http.HttpUtil;

import java.util.HashMap;

public class HttpMsg {

    private Context mContext;

    public HttpMsg(Context context) {
        mContext = context;
    }

    /**
     * The token comes from the argument rather than LoginUserManager, so the caller decides which
     * token is sent.
     */
    public void getNum(String tag, String token, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        HttpUtil.post(mContext, tag, "https://api.example/api/likesMsgNoRead", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    public void getImage(String tag,String url, DownloadCallback callback){
        // The DownloadCallback is handed straight to HttpUtil.download with no HttpCallback
        // wrapper.
        HttpUtil.download(mContext,tag,url,null,callback);
    }
}
