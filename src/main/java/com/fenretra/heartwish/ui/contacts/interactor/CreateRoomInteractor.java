/*
 * Asks the server to create a chat with a title, a chat_type and a list of users, and returns the
 * raw reply through the shared CallBack. createRoom collects these with the token into a map,
 * posts them as JSON through OkGo and does not wait for the reply.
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

public class CreateRoomInteractor {

    public static void createRoom(String tag,String title,String chat_type,String uids, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        PostRequest post = OkGo.post("https://app.example/api/addChat")
                .tag(tag);
        map.put("token", LoginUserManager.getToken());
        map.put("title", title);
        map.put("chat_type", chat_type);
        // uids is sent as one string exactly as given; this method does not join or check the ids,
        // so the caller must format them.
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
                        // Forwarded without a JsonUtil.is200 check, so an error body also arrives
                        // through onSuccess.
                        callBack.onSuccess(response.body());
                    }

                });
    }

}
