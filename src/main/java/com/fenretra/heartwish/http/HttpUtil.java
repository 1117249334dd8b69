/*
 * Builds OkHttp requests from the caller's URL, maps or files, tags each with the caller's tag and
 * runs it on the client that OkGo holds. Every call first goes through begin, which stores tag and
 * context on the callback and calls onConnect, and then the request is enqueued. Replies are read
 * on OkHttp's thread and handed over through deliver. A non-2xx status is turned into an
 * IOException, so it reaches the callback through fail just like a network error, and fail stays
 * silent when the call was cancelled.
 */
package com.fenretra.heartwish.http;

import android.content.Context;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * The app's HTTP calls, on the one OkHttpClient that OkGo holds: JSON, form and multipart POSTs,
 * GETs and downloads, each tagged so cancel(tag) stops it. The Callback hears onConnect before
 * the call, then onSuccess(body) or onFailure, then onFinish, on the main thread; a cancelled call
 * reports nothing.
 */
public class HttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    /**
     * POSTs json as the body; a null json sends an empty body. params is not used with a body.
     */
    public static void post(Context context, String tag, String url, String json, Map<String, String> params,
                            Callback<String> callback) {
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        enqueue(context, tag, new Request.Builder().url(url).post(body), callback);
    }

    /**
     * POSTs params as form fields.
     */
    public static void post(Context context, String tag, String url, Map<String, String> params,
                            Callback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null value are skipped instead of being added as empty fields; a
                // null params map gives a form with no fields.
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(context, tag, new Request.Builder().url(url).post(form.build()), callback);
    }

    /**
     * POSTs a multipart body: params as fields, each file under its key.
     */
    public static void postFile(Context context, String tag, String url, Map<String, String> params,
                                Map<String, File> files, Callback<String> callback) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // Read before the request goes out: a file that can't be read fails here instead of
                // leaving a half-written request on a pooled connection.
                byte[] bytes;
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    bytes = source.readByteArray();
                } catch (IOException e) {
                    // begin runs first so the callback still hears onConnect before the failure;
                    // with a null call, fail cannot treat this as cancelled, so the failure is
                    // always reported and no request is sent.
                    begin(context, tag, callback);
                    fail(null, callback, e);
                    return;
                }
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET, bytes));
            }
        }
        // OkHttp refuses to build a multipart body with no parts, so one empty field is added when
        // neither map was given.
        if (params == null && files == null) {
            multipart.addFormDataPart("", "");
        }
        enqueue(context, tag, new Request.Builder().url(url).post(multipart.build()), callback);
    }

    /**
     * GETs url, params added to its query.
     */
    public static void get(Context context, String tag, String url, Map<String, String> params,
                           Callback<String> callback) {
        enqueue(context, tag, new Request.Builder().url(withQuery(url, params)).get(), callback);
    }

    /**
     * GETs url into the file the callback names.
     */
    public static void download(Context context, String tag, String url, Map<String, String> params,
                                final DownloadCallback callback) {
        // A download is enqueued here directly instead of through enqueue, because its body is
        // written to a file rather than read into a String.
        begin(context, tag, callback);
        Request request = new Request.Builder().url(withQuery(url, params)).tag(tag).get().build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final File file = callback.getFile();
                    // Creates missing parent directories; without them the FileOutputStream below
                    // could not open the file.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, so length below falls
                    // back to the bytes actually written: for an unknown-length 5000-byte body,
                    // onProgress gets 5000 of 5000.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                        }
                    }
                    final long size = done;
                    final long length = total > 0 ? total : done;
                    // Progress is reported once, after the whole file is on disk, followed by
                    // onSuccess and onFinish with the File, all in one posted Runnable.
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(size, length, 1f, 0);
                            callback.onSuccess(file, null);
                            callback.onFinish(file, null);
                        }
                    });
                } catch (IOException e) {
                    fail(call, callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Cancels every call started with this tag.
     */
    public static void cancel(String tag) {
        // OkGo finds queued and running calls by the tag set on their Request, which is why each
        // request here is built with tag(tag).
        OkGo.getInstance().cancelTag(tag);
    }

    private static String withQuery(String url, Map<String, String> params) {
        // Without params the URL is returned untouched, so it is never parsed by HttpUrl.
        if (params == null || params.isEmpty()) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException for a URL it can't parse; addQueryParameter
        // encodes each key and value and keeps any query the URL already had.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    private static <T> void begin(Context context, String tag, Callback<T> callback) {
        callback.setTag(tag);
        callback.setContext(context);
        callback.onConnect(null);
    }

    private static void enqueue(Context context, String tag, Request.Builder builder, final Callback<String> callback) {
        begin(context, tag, callback);
        OkGo.getInstance().getOkHttpClient().newCall(builder.tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A reply such as 404 or 500 becomes an IOException caught below, so the
                    // caller sees it through fail and never through onSuccess.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The whole body is read on OkHttp's worker thread; only the finished String
                    // crosses to the delivery thread, so no callback method touches the network.
                    final String body = response.body().string();
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            // onResponse, onSuccess and onFinish get the same body, in this order.
                            callback.onResponse(body, null);
                            callback.onSuccess(body, null);
                            callback.onFinish(body, null);
                        }
                    });
                } catch (IOException e) {
                    fail(call, callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void fail(Call call, final Callback<T> callback, final IOException e) {
        // A call stopped by cancel(tag) fails with an IOException; this check keeps it from
        // reaching the callback at all, not even onFinish.
        if (call != null && call.isCanceled()) {
            return;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                // Both failure overloads are called, first with -1 and then with the tag that
                // begin stored, and onFinish follows with a null result.
                callback.onFailure(-1, e);
                callback.onFailure(callback.getTag(), e);
                callback.onFinish(null, e);
            }
        });
    }

    private static void deliver(Runnable runnable) {
        // OkGo's delivery posts to a main-thread Handler, so every callback method runs on the UI
        // thread.
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
