/*
 * Removes the users in uids from the chat numbered chat_no and passes the raw reply to the shared
 * CallBack. removeChatUsers gathers token, chat_no and uids into a map, serialises it with Gson
 * and posts it through OkGo without waiting.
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

public class GroupDeleteInteractor {

    public static void removeChatUsers(String tag,String chat_no,String uids, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        PostRequest post = OkGo.post("https://app.example/api/removeChatUsers")
                .tag(tag);
        map.put("token", LoginUserManager.getToken());
        map.put("chat_no", chat_no);
        // uids travels as one string exactly as the caller built it, with no splitting or checks
        // here.
        map.put("uids", uids);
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
                        // Delivered to onSuccess without a JsonUtil.is200 check.
                        callBack.onSuccess(response.body());
                    }

                });
    }

}
