/*
 * Base class for HTTP request callbacks in which every hook has a default: onSuccess only logs,
 * and cache, connect, progress, response, both failure forms and finish do nothing. Subclasses
 * override only what they need. It also keeps a log tag and holds the Context weakly, so a pending
 * request does not keep that context from being collected.
 */
package com.fenretra.heartwish.http;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.request.base.Request;

import java.lang.ref.WeakReference;

public abstract class Callback<T> {

    private String tag = "UserCallback";

    public void setTag(String tag) {
        // Null or empty input keeps the previous tag, so the default "UserCallback" stays in
        // place.
        if (!TextUtils.isEmpty(tag))
            this.tag = tag;
    }

    /**
     * Starts as an empty reference, so reading it before setContext yields null.
     */
    private WeakReference<Context> weakContext = new WeakReference<>(null);

    public void setContext(Context context) {
        this.weakContext = new WeakReference<>(context);
    }

    public String getTag() {
        return tag;
    }


    /**
     * 缓存数据的回调
     */
    protected void onCache(T t) {

    }


    protected void onConnect(Request<T, ? extends Request> request) {

    }

    /**
     * 请求成功后的回调
     */
    protected void onSuccess(T t, @Nullable String msg) {
        Log.d(tag, "onSuccess() called with: t = [" + t + "], response = [" + msg + "]");
    }


    /**
     * 请求失败后的回调
     */
    protected void onFailure(int code, @Nullable Exception e) {

    }
    /**
     * Overload taking a string in place of an int code. Both forms are empty here, so a subclass
     * must override whichever one its caller invokes.
     */
    protected void onFailure(@Nullable String tag, @Nullable Exception e) {

    }

    /**
     * 请求结束后的回调
     */
    protected void onFinish(@Nullable T t, @Nullable Exception e) {
    }

    /**
     * 进度回调
     *
     * @param currentSize 当前的大小
     * @param totalSize   总大小
     * @param progress    当前的进度
     * @param networkSpeed 当前的网络速度
     */
    protected void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

    }

    /**
     * 收到响应后的回调
     */
    protected void onResponse(T t, @Nullable String msg) {

    }


}
