/*
 * Sends the app-wide requests: verification codes, the occupation list, wish file, image and video
 * uploads, the welfare page, a share link, an event poster, a server check and the version lookup.
 * Most build a Gson JSON body and post it through HttpUtil.post with a new HttpCallback, while the
 * uploads use HttpUtil.postFile and getChart supplies its own Callback<String>. Only
 * getWXShareLink and getEventPoster read the token from LoginUserManager.
 */
package com.fenretra.heartwish.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;

import java.io.File;
import java.util.HashMap;

public class HttpSystem {

    private Context mContext;

    public HttpSystem(Context context) {
        mContext = context;
    }

    /**
     * 发送验证码
     */
    public void sendVcode(String tag, String mobile, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // Sends only the mobile number, with no token, so no logged-in user is needed for this
        // request.
        map.put("mobile", mobile);
        HttpUtil.post(mContext, tag, "https://api.example/api/sendMobileCode", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取职业信息
     */
    public void getCareer(String tag, BaseCallback callback) {
        HttpUtil.post(mContext, tag, "https://api.example/api/getOcc", null, null,
                new HttpCallback(callback));
    }

    /**
     * 上传文件
     */
    public void uploadFile(String tag, String filePath, BaseCallback callbakc) {
        // uploadFile, uploadPic and uploadVideo share this shape and differ only in the endpoint;
        // each returns with no request and no callback when filePath is null.
        HashMap<String, File> map = new HashMap<>();
        if (filePath == null) {
            return;
        }
        map.put("file", new File(filePath));
        HttpUtil.postFile(mContext, tag, "https://api.example/api/uploadWishFile", null, map,
                new HttpCallback(callbakc));
    }
    /**
     * 上传图片
     */
    public void uploadPic(String tag, String filePath, BaseCallback callbakc) {
        HashMap<String, File> map = new HashMap<>();
        if (filePath == null) {
            return;
        }
        map.put("file", new File(filePath));
        HttpUtil.postFile(mContext, tag, "https://api.example/api/uploadWishImage", null, map,
                new HttpCallback(callbakc));
    }
    /**
     * 上传视频
     * */
    public void uploadVideo(String tag, String filePath, BaseCallback callbakc) {
        HashMap<String, File> map = new HashMap<>();
        if (filePath == null) {
            return;
        }
        map.put("file", new File(filePath));
        HttpUtil.postFile(mContext, tag, "https://api.example/api/uploadWishVideo", null, map,
                new HttpCallback(callbakc));
    }

    /**
     * 慈善主页
     */
    public void getChart(String tag, BaseCallback callback) {
        HttpUtil.post(mContext, tag, "https://api.example/api/publicWelfare", null, null,
                new Callback<String>() {
                    @Override
                    protected void onSuccess(String data, @Nullable String msg) {
                        // super.onSuccess runs first, so whatever the base Callback does on
                        // success still happens before the result is handed on.
                        super.onSuccess(data, msg);
                        callback.success(data);
                    }
                });
    }

    /**
     * 获取微信公众号分享链接
     */
    public void getWXShareLink(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/wxShareLink", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取活动海报
     */
    public void getEventPoster(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // The endpoint name differs from the method name; only the token is sent.
        HttpUtil.post(mContext, tag, "https://api.example/api/hundredDayOpenShop", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 查看用户规则
     */
    public void getRule(String tag, BaseCallback callback) {

    }

    /**
     * 判断是否为服务器地址
     */
    public void isServer(String tag, BaseCallback callback) {
        // Posts with a null body and no token.
        HttpUtil.post(mContext, tag, "https://api.example/api/isServer", null, null,
                new HttpCallback(callback));
    }

    /**
     * 获取版本信息
     */
    public void getVersion(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // type is fixed to "android", so callers cannot ask for another platform's version.
        map.put("type", "android");
        HttpUtil.post(mContext, tag, "https://api.example/api/getAppVersion", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
}
