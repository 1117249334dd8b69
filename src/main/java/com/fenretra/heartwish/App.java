/*
 * Sets up app-wide services once per process. One OkHttp client, carrying ServerSetting's
 * interceptor, serves both OkGo requests and Glide image loads. The socket address is passed
 * through ServerSetting before the chat client starts, and the WeChat API is registered. A
 * receiver for ChatService.other_login clears the task and opens LoginActivity.
 */
package com.fenretra.heartwish;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenretra.heartwish.http.OkHttpGlideLoader;
import com.fenretra.heartwish.http.ServerSetting;
import com.fenretra.heartwish.ui.start.LoginActivity;
import com.fenretra.im_lib.ChatService;
import com.fenretra.im_lib.HheClient;
import com.fenretra.im_lib.constant.UrlConst;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: sets up the HTTP client (with the setting that may point it at this machine),
 * the WeChat API, and the chat client; a login elsewhere (ChatService's other_login broadcast)
 * brings back the login screen.
 */
public class App extends Application {

    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    public static IWXAPI mWxApi;
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line runs.
        instance = this;

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ServerSetting.interceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().setOkHttpClient(client);
        OkHttpGlideLoader.register(this, client);
        // This runs before HheClient.init below, so the chat client is set up after the address
        // already holds ServerSetting's result.
        UrlConst.WS_SERVER = ServerSetting.socketAddress(UrlConst.WS_SERVER);

        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);

        HheClient.getInstance().init(this, true);

        // Registered on the application context, which lives as long as the process, so the
        // receiver stays active the whole time.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent login = new Intent(context, LoginActivity.class);
                login.putExtra(ChatService.other_login, true);
                // startActivity here belongs to App, not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                // required. CLEAR_TASK drops every screen left from the old session.
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(login);
            }
        }, new IntentFilter(ChatService.other_login));
    }
}
