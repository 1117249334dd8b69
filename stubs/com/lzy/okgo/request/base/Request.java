/*
 * Every request goes out as a POST built from generateRequestBody(), and callback.onStart is never
 * called; in OkGo each request type uses its own HTTP method, and onStart runs before the request
 * is sent.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's request base: a URL and a tag; execute() sends it through OkGo's
 * OkHttpClient and reports the outcome to the callback on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    protected abstract RequestBody generateRequestBody();

    public void execute(final Callback<T> callback) {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .tag(tag)
                .post(generateRequestBody())
                .build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                try {
                    if (!rawResponse.isSuccessful()) {
                        deliver(callback, Response.<T>error(new IOException("HTTP " + rawResponse.code())));
                        return;
                    }
                    deliver(callback, Response.success(callback.convertResponse(rawResponse)));
                } catch (Throwable e) {
                    deliver(callback, Response.<T>error(e));
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
