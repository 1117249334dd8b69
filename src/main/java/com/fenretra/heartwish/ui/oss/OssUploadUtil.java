package com.fenretra.heartwish.ui.oss;

import android.support.annotation.Nullable;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * Uploads a file to the object store with a form POST to the bucket, under a key the client picks
 * from the type: 1 circle picture, 2 circle video, 3 wish picture, 4 wish video, 5 voice for
 * recognition, 6 avatar, 7 merchant licence. The key is what the app then sends to the server.
 */
public class OssUploadUtil {

    private static final String[] FOLDERS = {"", "circle/image", "circle/video", "wish/image", "wish/video",
            "voice", "avatar", "real"};

    public static void upLoadFile(String path, int type, final UploadCallback callback) {
        final File file = new File(path);
        if (!file.isFile()) {
            callback.onUploadFileFail("No such file: " + path);
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String folder = type > 0 && type < FOLDERS.length ? FOLDERS[type] : "other";
        final String key = folder + "/" + UUID.randomUUID().toString().replace("-", "")
                + (dot < 0 ? "" : name.substring(dot));

        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        HashMap<String, File> files = new HashMap<>();
        files.put("file", file);
        HttpUtil.postFile(App.getInstance(), "OssUploadUtil", OssService.endpoint + "/" + OssService.bucket,
                params, files, new Callback<String>() {
                    @Override
                    protected void onSuccess(String body, @Nullable String msg) {
                        callback.onUploadFileSuccess(key);
                    }

                    @Override
                    protected void onFailure(@Nullable String tag, @Nullable Exception e) {
                        callback.onUploadFileFail(e == null ? "" : e.getMessage());
                    }
                });
    }
}
