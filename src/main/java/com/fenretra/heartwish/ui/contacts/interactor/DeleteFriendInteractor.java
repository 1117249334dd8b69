/*
 * Removes the given user from the logged-in user's list on the server and passes the reply on
 * through the shared CallBack. deleteFriend posts token and user_id as JSON through OkGo; the call
 * returns at once and the result comes later.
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

public class DeleteFriendInteractor {
    public static void deleteFriend(String tag, String user_id, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The tag is attached so OkGo can cancel this request together with any others of the same
        // tag.
        PostRequest post = OkGo.post("https://app.example/api/delLikes")
                .tag(tag);
        map.put("token", LoginUserManager.getToken());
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
                        // Any body reaching here goes to onSuccess unchecked, including one that
                        // reports an error.
                        callBack.onSuccess(response.body());
                    }

                });
    }

}
