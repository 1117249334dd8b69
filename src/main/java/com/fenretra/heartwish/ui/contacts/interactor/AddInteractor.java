/*
 * Sends a request to add another user, with a remark and a label, for the logged-in user, and
 * hands the raw server reply back through its own nested CallBack. addFriends builds a map of the
 * token and the three arguments, turns it into JSON with Gson, posts it through OkGo and returns
 * at once. The reply arrives later on the callback.
 */
package com.fenretra.heartwish.ui.contacts.interactor;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class AddInteractor {
    /**
     * This nested callback type is separate from the shared contacts CallBack, so callers of
     * addFriends must implement AddInteractor.CallBack.
     */
    public interface CallBack {

        void onSuccess(@Nullable String data);

        void onFailure(@Nullable String msg);
    }

    public static void addFriends(String tag, String user_id, String remark, String label, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The tag lets a screen cancel this request through OkGo together with any others that
        // carry the same tag.
        PostRequest post = OkGo.post("https://app.example/api/addLikes").tag(tag);
        map.put("token", LoginUserManager.getToken());
        map.put("user_id", user_id);
        map.put("remark", remark);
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

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Every body reaching here goes to onSuccess unchecked, so a server-side
                        // error reply also arrives as success and the caller must inspect it.
                        callBack.onSuccess(response.body());
                    }

                });
    }

}
