/*
 * Adds the users in uids to the chat numbered chat_no and relays the raw reply through the shared
 * CallBack. inviteUsers posts token, chat_no and uids as JSON through OkGo; the method returns at
 * once and the reply arrives on the callback later.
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

public class InviteInteractor {

    public static void inviteUsers(String tag,String chat_no,String uids, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        PostRequest post = OkGo.post("https://app.example/api/inviteUsers")
                .tag(tag);
        map.put("token", LoginUserManager.getToken());
        map.put("chat_no", chat_no);
        // The body keys match GroupDeleteInteractor.removeChatUsers, and only the endpoint
        // differs.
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
                        // Forwarded to onSuccess unchecked, whatever the body says.
                        callBack.onSuccess(response.body());
                    }

                });
    }

}
