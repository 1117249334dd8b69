/*
 * Activity that receives WeChat payment results. The shared App.mWxApi parses each incoming intent
 * and calls onResp, which picks a toast text from the error code, notifies the rest of the app and
 * closes. Success sends a global broadcast with action PAY_WX and also posts an EventBus
 * WChatMessage with code 100. Cancellation posts a WChatMessage with code 200. Failure only shows
 * the toast.
 */
package com.fenretra.heartwish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.WChatMessage;
import com.fenretra.heartwish.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信的回调Activity
 *
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    public final static String PAY_WX = "pay_wx";
    public static final String PAY_RESULT = "pay_result";
    private static final String TAG = "WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the API object created elsewhere in App; it must exist before WeChat opens this
        // activity.
        api = App.mWxApi;
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when the activity is reused for a later payment.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only payment responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = null;
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // 0, -1 and -2 are the SDK's success, general error and user-cancel codes.
        switch (resp.errCode) {
            case 0:
                result = getString(R.string.pay_done);

                Intent mIntent = new Intent();
                mIntent.setAction(PAY_WX);
                // The extra holds the error code, so receivers of PAY_WX always read 0 here.
                mIntent.putExtra(PAY_RESULT, resp.errCode);
                // 发送 一个无序广播
                sendBroadcast(mIntent);
             WChatMessage event = new WChatMessage();
             event.setCode(100);
                            // EventBus subscribers tell the outcomes apart by code: 100 means paid
                            // and 200 means cancelled.
                            EventBus.getDefault().post(event);
                break;
            case -1:
                result = getString(R.string.pay_fail);
                break;
            case -2:
                result = getString(R.string.pay_cancel);
                WChatMessage event2 = new WChatMessage();
                event2.setCode(200);
                EventBus.getDefault().post(event2);
                break;
            default:
                break;
        }
        // The toast is shown for every code, and then the activity closes.
        ToastUtil.showShort(WXPayEntryActivity.this, result);
        finish();

    }
}
