/*
 * Posts the login token as JSON to the experience URL, which is built from the user id. On a 200
 * reply it loads the returned HTML into the web view. The request carries the activity's TAG so
 * that onDestroy can cancel it by that tag.
 */
package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.UrlContacts;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.utils.JsonUtil;

import java.util.Collections;

/**
 * The user's experience page (level, points and how they are earned), served as HTML by
 * myLevelPage/&lt;user id&gt;.
 */
public class ExpActivity extends BaseImmersionBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExpActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // The body is a JSON object with one key, token, mapped to the current login token.
        String json = new com.google.gson.Gson().toJson(Collections.singletonMap("token", LoginUserManager.getToken()));
        HttpUtil.post(this, TAG, UrlContacts.myExp + LoginUserManager.getUserId(), json, null, new Callback<String>() {
            @Override
            protected void onSuccess(String response, @Nullable String msg) {
                // Any other status leaves the web view blank, because nothing else is loaded here.
                if (JsonUtil.is200(response)) {
                    // The data field holds the page markup itself, not an address, so it is loaded
                    // as text/html with utf-8.
                    webView.loadDataWithBaseURL(null, JsonUtil.getData(response), "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels by the same TAG the request above was sent with, before the activity is torn
        // down.
        HttpUtil.cancel(TAG);
        super.onDestroy();
    }
}
