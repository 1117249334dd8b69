package com.fenretra.heartwish.ui.mine;

import android.content.Context;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpCallback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * The screens' plain callback (Mine, the mall pages, the short lists): a failure is toasted,
 * start and finish do nothing.
 */
public abstract class MineCallback extends BaseCallback {

    private final Context context;

    public MineCallback(Context context) {
        this.context = context;
    }

    /**
     * Posts the token and the key/value pairs as JSON to api/path.
     */
    public static void post(Context context, String tag, String path, BaseCallback callback, String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        HttpUtil.post(context, tag, "https://api.example/api/" + path, new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    @Override
    public void start() {
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showShort(context, msg);
    }

    @Override
    public void finish() {
    }
}
