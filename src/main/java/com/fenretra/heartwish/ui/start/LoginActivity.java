/*
 * Login screen with phone-and-password sign-in, links to sign-up, code login and password reset,
 * and a WeChat OAuth sign-in. Password login checks the fields and saves them to preferences so
 * they are filled in next time. It then calls HttpUserInfo.login, and on success it saves the
 * user, opens the main screen and connects to the IM server. The WeChat path is asynchronous:
 * reqWechat sends a SendAuth request, and a local "login" broadcast with a "code" extra drives
 * getAccessToken, then getWechatUserInfo, then wechatLogin, each step started from the previous
 * step's onSuccess. The receiver is registered in initView and unregistered in onDestroy, which
 * also calls HttpUtil.cancel with TAG.
 */
package com.fenretra.heartwish.ui.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpUserInfo;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.WeBean;
import com.fenretra.heartwish.entity.WePresonInfo;
import com.fenretra.heartwish.entity.WechatLogin;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mine.setting.ForgetPassActivity;
import com.fenretra.heartwish.utils.CheckPhoneNumberUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.PreferenceUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.fenretra.im_lib.ChatService;
import com.fenretra.im_lib.HheClient;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 登录界面
 */
public class LoginActivity extends BaseImmersionBarActivity {
    @BindView(R.id.tv_qsignup)
    TextView tvQsignup;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.tv_qlogin)
    TextView tvQlogin;
    @BindView(R.id.tv_forgetpsw)
    TextView tvForgetpsw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_wechat)
    TextView tvLoginWechat;
    /**
     * Created in initView with this activity and shared by the password login and the WeChat
     * backend login.
     */
    HttpUserInfo mHttpUserInfo;
    /**
     * Read from the launching intent under ChatService.other_login. It defaults to false, so a
     * plain start() shows no dialog.
     */
    boolean isOtherLogin;

    /**
     * Launches with no extras, so isOtherLogin is false for screens opened this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initView() {
        super.initView();

        // Pan mode moves the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mHttpUserInfo = new HttpUserInfo(this);

        isOtherLogin = mIntent.getBooleanExtra(ChatService.other_login, false);

        // Only the "login" action is listened for. The broadcast is app-local through
        // LocalBroadcastManager and is expected to carry the WeChat authorization code.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

        // Fills the fields with what the last login attempt saved, or with empty text when nothing
        // was saved.
        etNumber.setText(PreferenceUtil.getPrefString(this, "last_number", ""));
        etPsw.setText(PreferenceUtil.getPrefString(this, "last_lsw", ""));

        // Runs last, after isOtherLogin has been read from the intent.
        showOtherLogin();
    }

    /**
     * Shows a single-button notice when the screen was opened because the account was signed in
     * elsewhere. The button only dismisses it and leaves the user here to log in again.
     */
    private void showOtherLogin() {
        if (!isOtherLogin) {
            return;
        }

        new AlertDialog.Builder(this)
                .setMessage(R.string.account_other_login)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Picks the action by the clicked view's id. An id not listed falls through with no action.
     */
    @OnClick({R.id.tv_qsignup, R.id.tv_qlogin, R.id.tv_forgetpsw, R.id.btn_login, R.id.tv_login_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qsignup:
                SignupActivity.start(this);
                break;
            case R.id.tv_qlogin:
                QuickLoginActivity.start(this);
                break;
            case R.id.tv_forgetpsw:
                ForgetPassActivity.startForgetPayPsw(this);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_wechat:
                reqWechat();
                break;
        }
    }

    /**
     * 微信登录
     */
    private void reqWechat() {
        // Nothing comes back from this call. The flow continues only when mReceiver gets a "login"
        // broadcast carrying a code.
        final SendAuth.Req req = new SendAuth.Req();
        // The userinfo scope is what lets getWechatUserInfo later read the nickname, avatar,
        // unionid and sex.
        req.scope = "snsapi_userinfo";
        req.state = "wish_wx_login";
        App.mWxApi.sendReq(req);
    }

    /**
     * Checks run in order: empty number, phone-number format, then empty password. The first
     * failure shows a toast and returns. The number is trimmed but the password is not, so
     * surrounding spaces stay part of it.
     */
    private void login() {
        //verify input
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(this, R.string.plz_input_number);
            return;
        }
        if (!CheckPhoneNumberUtil.isPhoneNum(number)) {
            Toast.makeText(LoginActivity.this, getString(R.string.input_right_number), Toast
                    .LENGTH_SHORT).show();
            return;
        }

        //verify password
        String psw = etPsw.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showShort(this, R.string.plz_input_psw);
            return;
        }

        // Saved before the request is sent, so the fields are filled in on the next visit even if
        // this attempt fails.
        PreferenceUtil.setPrefString(this, "last_number", number);
        PreferenceUtil.setPrefString(this, "last_lsw", psw);

        //login
        mHttpUserInfo.login(TAG, number, psw, true, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog(R.string.logging);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(LoginActivity.this, msg);
            }

            @Override
            public void success(String data) {
                // saveUser runs before getUserId, which supplies the id used for the IM
                // connection.
                LoginUserManager.saveUser(JsonUtil.getData(data));
                hideSoftKeyBoard();
                LoginUserManager.goMain(LoginActivity.this);
                HheClient.connectIMServer(LoginUserManager.getUserId());
            }

            @Override
            public void finish() {
                // Closes the progress dialog that start opened.
                dismissLoadingProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests sent under TAG, which covers the login calls and both WeChat HTTP calls
        // made by this screen.
        HttpUtil.cancel(TAG);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    //--------------------------------------------微信登录----------------------------------------//

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is ignored. For "login", the "code" extra is passed straight to
            // getAccessToken without a check.
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "login":
                    String code = intent.getStringExtra("code");
                    getAccessToken(code);
                    break;
            }
        }
    };


    /**
     * 用授权码换取access_token和openid
     */
    private void getAccessToken(String code) {
        // Builds the OAuth code-exchange GET. The query holds the app credentials, the received
        // code, and grant_type=authorization_code.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token" +
                "?appid=" + "WX_APP_ID_PLACEHOLDER" +
                "&secret=" + "WX_APP_SECRET_PLACEHOLDER" +
                "&code=" + code +
                "&grant_type=authorization_code";

        // Only onConnect and onSuccess are overridden here, so a failed exchange stops the chain
        // before the user-info step.
        HttpUtil.get(this, TAG, url, null, new Callback<String>() {
            @Override
            protected void onConnect(Request request) {
                super.onConnect(request);
                LoginActivity.this.showProgressDialog("");
            }

            @Override
            protected void onSuccess(String data, @Nullable String obj) {
                super.onSuccess(data, obj);
                ToastUtil.showShortDebug(LoginActivity.this, "获取access token成功");
                // The reply JSON is parsed into WeBean, and its access token and openid feed the
                // next request.
                WeBean weBean = new Gson().fromJson(data, WeBean.class);
                getWechatUserInfo(weBean.getAccessToken(), weBean.getOpenid());
            }
        });
    }

    /**
     * 获取微信用户信息
     */
    private void getWechatUserInfo(String access_token, String openid) {
        // Needs both values from the token step. Without them this profile request cannot be made.
        String url = "https://api.weixin.qq.com/sns/userinfo" +
                "?access_token=" + access_token +
                "&openid=" + openid;
        HttpUtil.get(this, TAG, url, null, new Callback<String>() {
            @Override
            protected void onConnect(Request request) {
                super.onConnect(request);
            }

            @Override
            protected void onSuccess(String data, @Nullable String obj) {
                super.onSuccess(data, obj);
                ToastUtil.showShortDebug(LoginActivity.this, "获取微信用户信息成功");
                // The profile is parsed into WePresonInfo and handed to the backend login.
                WePresonInfo weBean = new Gson().fromJson(data, WePresonInfo.class);
                wechatLogin(weBean);
            }
        });
    }

    /**
     * 微信登录
     */
    private void wechatLogin(WePresonInfo info) {
        // Maps the WeChat profile onto the backend request: avatar from headimgurl, nickname,
        // unionid, and sex converted to text (for example, 1 becomes "1").
        WechatLogin login = new WechatLogin();
        login.setAvatar(info.getHeadimgurl());
        login.setNickname(info.getNickname());
        login.setUnionid(info.getUnionid());
        login.setSex(String.valueOf(info.getSex()));
        // Sends the device's ANDROID_ID from Settings.Secure as the device number, together with
        // the fixed device type "android".
        login.setDeviceNumber(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        login.setDeviceType("android");
        mHttpUserInfo.wechatLogin(TAG, login, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog("");
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(LoginActivity.this, msg);
            }

            @Override
            public void success(String data) {
                ToastUtil.showShortDebug(LoginActivity.this, "微信登录成功");
                // Unlike password login, this path connects IM before goMain and does not hide the
                // soft keyboard.
                LoginUserManager.saveUser(JsonUtil.getData(data));
                HheClient.connectIMServer(LoginUserManager.getUserId());
                LoginUserManager.goMain(LoginActivity.this);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    //---------------------------------------------end---------------------------------------------//

    @Override
    public int getLayout() {
        // Layout inflated for this screen through the base class's getLayout hook.
        return R.layout.activtiy_login;
    }
}
