/*
 * Activity that the WeChat SDK opens to deliver its callbacks to the app. onCreate and onNewIntent
 * hand the intent to the shared App.mWxApi, which then calls onReq or onResp on this activity. A
 * successful login response carries an auth code, which is sent as a local broadcast with action
 * LOGIN and extra CODE. Every other response is only logged. The activity finishes after each
 * response and after each request, so it never stays on screen.
 */
package com.fenretra.heartwish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.utils.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信登录与分享的界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    public static final String LOGIN = "login";
    private IWXAPI api;

    /**
     * These are compared with resp.getType() in onResp to tell login responses from share
     * responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享

    public static final String CODE = "code";

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App.mWxApi must already exist before WeChat launches this activity; it is reused here,
        // not created.
        api = App.mWxApi;
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can be reused with a new intent, and setIntent keeps getIntent() in step
        // before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Toast.makeText(this, "openid = " + req.openId,
                Toast.LENGTH_SHORT).show();
        // Only show-message requests are handled; any other request type closes the activity at
        // once.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d(TAG, "type: " + resp.getType());
        // Denied or cancelled auth, and any error code not listed here, go straight to finish()
        // without a broadcast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // 拿到了微信返回的code,通过应用内广播发出
                        String code = ((SendAuth.Resp) resp).code;
                        Intent intent = new Intent();
                        intent.setAction(LOGIN);
                        // Receivers registered with LocalBroadcastManager for action LOGIN read
                        // the auth code from extra CODE. The cast above assumes that a type-1
                        // response is a SendAuth.Resp.
                        intent.putExtra(CODE, code);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        break;
                }
                break;
            default:
                break;
        }
        // This runs for every response, so each WeChat callback closes the activity.
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // The cast assumes the shown message carries a WXAppExtendObject as its media object.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer();
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        finish();
    }

}
