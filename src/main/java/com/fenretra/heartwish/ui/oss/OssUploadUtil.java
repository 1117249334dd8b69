package com.fenretra.heartwish.ui.oss;

import android.support.annotation.Nullable;
import android.util.Base64;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;

import java.io.File;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uploads a file to the object store with a form POST to the bucket, under a key the client picks
 * from the type: 1 circle picture, 2 circle video, 3 wish picture, 4 wish video, 5 voice for
 * recognition, 6 avatar, 7 merchant licence. The key is what the app then sends to the server.
 * The form is signed with the account's key pair, as a private bucket asks: a policy that lets
 * this key in for an hour, and its HMAC-SHA1 under the secret.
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
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String policy = Base64.encodeToString(("{\"expiration\":\"" + utc.format(new Date(System.currentTimeMillis() + 3600000))
                + "\",\"conditions\":[[\"eq\",\"$key\",\"" + key + "\"]]}").getBytes(), Base64.NO_WRAP);
        params.put("OSSAccessKeyId", OssService.accessKeyId);
        params.put("policy", policy);
        params.put("Signature", sign(policy));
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

    private static String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(OssService.accessKeySecret.getBytes(), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(policy.getBytes()), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
