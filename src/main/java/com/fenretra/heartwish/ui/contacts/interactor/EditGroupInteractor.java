/*
 * Updates a chat's title and notice on the server, sending only the fields the caller filled in,
 * and relays the reply through the shared CallBack. editGroupInfo builds the JSON from token,
 * chat_no and the non-empty fields, then posts it through OkGo asynchronously.
 */
package com.fenretra.heartwish.ui.contacts.interactor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class EditGroupInteractor {

    public static void editGroupInfo(String tag,String chat_no,String title,String notice, CallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        PostRequest post = OkGo.post("https://app.example/api/modifyChatInfo")
                .tag(tag);
        map.put("token", LoginUserManager.getToken());
        map.put("chat_no", chat_no);
        // TextUtils.isEmpty treats null and "" alike, so title "Team" with notice "" sends token,
        // chat_no and title only. Passing both empty sends just token and chat_no.
        if (!TextUtils.isEmpty(title)){
            map.put("title", title);}
        if (!TextUtils.isEmpty(notice)){
            map.put("notice", notice);}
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
                        // There is no JsonUtil.is200 check here, so the caller gets the raw body
                        // either way.
                        callBack.onSuccess(response.body());
                    }

                });
    }

}
