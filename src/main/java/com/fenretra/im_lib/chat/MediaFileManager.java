/*
 * Uploads one local file as a multipart POST to the chat upload endpoint and reports the outcome
 * through UploadCallback. The reply is checked with JsonUtil.is200 and then parsed with Gson into
 * FileUpBean to extract the file's uri and cover. Every request carries TAG as its tag, which is
 * what lets cancelAllUpload() abort pending uploads.
 */
package com.fenretra.im_lib.chat;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.im_lib.constant.UrlConst;
import com.fenretra.im_lib.entity.FileUpBean;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.utils.JsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MediaFileManager {

    /**
     * Also serves as the request tag for HttpUtil, so cancelAllUpload() finds uploads by this
     * value.
     */
    private static final String TAG = "MediaFileManager";

    public static void upload(String path, String type, UploadCallback uploadCallback) {


        Map<String, String> params = new HashMap<>();
        // The caller's type string is sent as a form field alongside the file.
        params.put("type", type);

        Map<String, File> map = new HashMap<>();
        // The path is wrapped without checking that the file exists.
        File file = new File(path);
        map.put("file", file);


        HttpUtil.postFile(null, TAG, UrlConst.uploads, params, map, new Callback<String>() {

            @Override
            protected void onSuccess(String s, @Nullable String msg) {
                super.onSuccess(s, msg);
                // A reply that does not pass is200 goes straight to fail() without being parsed.
                if (JsonUtil.is200(s)) {

                    Gson gson = new Gson();
                    FileUpBean fileUpBean = gson.fromJson(s, FileUpBean.class);

                    // On a 200 reply, the uri and cover from the data block become the url and
                    // cover arguments of success().
                    uploadCallback.success(fileUpBean.getData().getUri(), fileUpBean.getData().getCover());
                } else {
                    uploadCallback.fail();
                }
            }

            @Override
            protected void onFailure(@Nullable String s, @Nullable Exception e) {

                super.onFailure(s, e);
                // Transport failures and non-200 replies both end in the same fail() call, so
                // callers cannot tell them apart.
                uploadCallback.fail();
            }
        });

    }

    /**
     * 取消所有在上传的文件
     */
    public static void cancelAllUpload() {
        // Matches requests by TAG, the tag that every upload() call passes to postFile.
        HttpUtil.cancel(TAG);
    }


    /**
     * Implemented by the caller; success receives the server-side uri and cover of the uploaded
     * file.
     */
    public interface UploadCallback {

        void success(String url, String cover);

        void fail();

    }
}
