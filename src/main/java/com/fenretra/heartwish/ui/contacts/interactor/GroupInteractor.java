/*
 * Loads the logged-in user's chat list from the server and hands it to the shared CallBack.
 * getData needs only the token, which it posts as a one-key JSON object through OkGo. Network
 * replies are then split by JsonUtil.is200 into onSuccess and onFailure, so callers get either a
 * body that passed the check or the raw failing body.
 */
package com.fenretra.heartwish.ui.contacts.interactor;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class GroupInteractor {
    /**
     * No start or limit is sent, unlike the paged list calls in this package, so the tag and
     * callback are the only inputs.
     */
    public  static  void getData(String tag, CallBack callBack)
    {

        Map<String, Object> map = new HashMap<String, Object>();
        PostRequest post = OkGo.post("https://app.example/api/chatList")
                .tag(tag);
        map.put("token", LoginUserManager.getToken());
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

                    // A body that fails JsonUtil.is200 is passed to onFailure as it came.
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (JsonUtil.is200(response.body())) {
                            callBack.onSuccess(response.body());
                        } else {
                            callBack.onFailure(response.body());
                        }
                    }

                });
    }
}
