/*
 * Reads a type string from the intent, posts to the agreement URL with that type appended, and
 * shows the HTML from a 200 reply. The request is tagged with TAG and cancelled by that tag in
 * onDestroy.
 */
package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.UrlContacts;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.utils.JsonUtil;

/**
 * Shows one of the server's agreement texts ("3" the user agreement at signup, "5" the merchant
 * agreement), fetched from getAgreement/&lt;type&gt;.
 */
public class WebActivity extends BaseImmersionBarActivity {

    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // getStringExtra returns null when the extra is missing. Appending null then puts the word
        // null into the URL.
        String type = mIntent.getStringExtra(EXTRA_TYPE);
        // No body is sent, because the type in the path alone selects the text.
        HttpUtil.post(this, TAG, UrlContacts.getAgreement + type, null, null, new Callback<String>() {
            @Override
            protected void onSuccess(String response, @Nullable String msg) {
                // Replies other than 200 leave the view blank.
                if (JsonUtil.is200(response)) {
                    webView.loadDataWithBaseURL(null, JsonUtil.getData(response), "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        HttpUtil.cancel(TAG);
        super.onDestroy();
    }
}
