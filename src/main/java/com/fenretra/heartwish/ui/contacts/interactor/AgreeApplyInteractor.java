/*
 * Tells the server that the logged-in user accepts the given user and relays the reply to the
 * shared CallBack. agreeApply posts token and user_id as JSON through OkGo and returns before the
 * reply arrives.
 */
package com.fenretra.heartwish.ui.contacts.interactor;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class AgreeApplyInteractor {
    public static void agreeApply(String tag, String user_id, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        PostRequest post = OkGo.post("https://app.example/api/agreeLikes")
                .tag(tag);
        map.put("token", LoginUserManager.getToken());
        // Gson drops null map values by default, so a null user_id leaves the key out of the body
        // instead of sending null.
        map.put("user_id", user_id);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        post.upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        callBack.onSuccess(response.body());
                        callBack.onFailure("");
                        super.onCacheSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is passed on without a JsonUtil.is200 check, so the caller must
                        // tell success from a server error itself.
                        callBack.onSuccess(response.body());
                    }

                });
    }
}
