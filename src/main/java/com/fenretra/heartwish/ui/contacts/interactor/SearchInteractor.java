/*
 * Searches users by a text query, one page at a time, and returns the raw reply through its own
 * nested CallBack. getSearch packs token, search, start and limit into JSON, posts it through OkGo
 * and does not wait. Every network reply body goes to onSuccess unchecked.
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

public class SearchInteractor {
    /**
     * This is declared here rather than using the shared contacts CallBack, so callers implement
     * SearchInteractor.CallBack.
     */
    public interface CallBack {

        void onSuccess(@Nullable String data);

        void onFailure(@Nullable String msg);
    }
    public static void getSearch(String tag,String search,String start,String limit, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        PostRequest post = OkGo.post("https://app.example/api/searchUser")
                .tag(tag);
        map.put("token", LoginUserManager.getToken());
        // The query is sent as given; an empty string is not filtered out, unlike the empty checks
        // in EditGroupInteractor.
        map.put("search", search);
        map.put("start", start);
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

                    @Override
                    public void onSuccess(Response<String> response) {
                        callBack.onSuccess(response.body());
                    }

                });
    }

}
