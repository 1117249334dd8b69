/*
 * Makes the logged-in user leave the chat numbered chat_no and relays the server's reply through
 * the shared CallBack. quitChat posts token and chat_no as JSON through OkGo and returns before
 * the reply.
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

public class ExitGroupInteractor {

    public static void quitChat(String tag,String chat_no, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        PostRequest post = OkGo.post("https://app.example/api/quitChat")
                .tag(tag);
        // The token comes from LoginUserManager when the call is made, not when the reply is
        // handled.
        map.put("token", LoginUserManager.getToken());
        map.put("chat_no", chat_no);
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
                        // Passed on unchecked, so a refusal from the server also arrives through
                        // onSuccess.
                        callBack.onSuccess(response.body());
                    }

                });
    }

}
