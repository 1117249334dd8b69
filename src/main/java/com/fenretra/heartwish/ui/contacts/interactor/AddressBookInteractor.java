/*
 * Fetches one page of the logged-in user's list from the server, sized by start and limit, and
 * passes the reply to the shared contacts CallBack. getData builds a JSON body of token, start and
 * limit, posts it asynchronously through OkGo, and sorts each network reply into onSuccess or
 * onFailure by JsonUtil.is200.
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

public class AddressBookInteractor {
    public static void getData(String tag, String start, String limit, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        PostRequest post = OkGo.post("https://app.example/api/likesList")
                .tag(tag);
        // The token is read at call time, so a request sent after login or logout carries whatever
        // LoginUserManager holds then.
        map.put("token", LoginUserManager.getToken());
        map.put("start", start);
        // start and limit go into the JSON as strings, so start "0" and limit "20" are sent as "0"
        // and "20", not as numbers.
        map.put("limit", limit);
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

                    // Only bodies that pass JsonUtil.is200 reach onSuccess. Others are reported
                    // through onFailure.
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
