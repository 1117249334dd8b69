/*
 * Sets the label the logged-in user gives to another user and relays the result through the shared
 * CallBack. setLabel posts token, user_id and label as JSON through OkGo. When the network
 * replies, it sends the body to onSuccess if JsonUtil.is200 accepts it and to onFailure otherwise.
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

public class SetLabelInteractor {
    public static void setLabel(String tag,String user_id,String label, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The tag allows OkGo to cancel this request along with others sharing it.
        PostRequest post = OkGo.post("https://app.example/api/setLabel")
                .tag(tag);
        map.put("token", LoginUserManager.getToken());
        map.put("user_id", user_id);
        // Unlike EditGroupInteractor, an empty label is still sent as "label":"", while a null
        // label is dropped by Gson instead.
        map.put("label", label);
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
