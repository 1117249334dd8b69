/*
 * Adapts the http package's Callback to BaseCallback, so screens see server-level results instead
 * of transport ones. Request builders such as HttpUserInfo wrap the screen's BaseCallback in one.
 */
package com.fenretra.heartwish.api;

import android.support.annotation.Nullable;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.utils.JsonUtil;
import com.lzy.okgo.request.base.Request;

/**
 * Turns the raw HTTP outcome into a BaseCallback: code 200 → success(whole response),
 * any other code → fail(msg), no answer → fail(network error).
 */
public class HttpCallback extends Callback<String> {

    private final BaseCallback callback;

    public HttpCallback(BaseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onConnect(Request<String, ? extends Request> request) {
        callback.start();
    }

    @Override
    protected void onSuccess(String response, @Nullable String msg) {
        // A transport success can still be a server refusal: the body's code decides, and a
        // non-200 body hands its msg to fail.
        if (JsonUtil.is200(response)) {
            callback.success(response);
        } else {
            callback.fail(JsonUtil.getMsg(response));
        }
    }

    @Override
    protected void onFailure(@Nullable String tag, @Nullable Exception e) {
        // The exception is not passed on; the screen gets only the localized net_err text.
        callback.fail(App.getInstance().getString(R.string.net_err));
    }

    @Override
    protected void onFinish(@Nullable String response, @Nullable Exception e) {
        callback.finish();
    }
}
