/*
 * Login screen using a phone number and a verification code sent to it. getVcode checks the number
 * and asks HttpSystem to send a code. When that succeeds, CountDownTask starts and reports each
 * remaining second to onState, which locks the send label and shows the count until it reaches
 * zero. login repeats the number checks, requires a code, saves the inputs and hides the keyboard
 * before calling HttpUserInfo.login. Success saves the user, connects IM and opens the main
 * screen. onDestroy stops the countdown.
 */
package com.fenretra.heartwish.ui.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.api.HttpUserInfo;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.helper.CountDownTask;
import com.fenretra.heartwish.utils.CheckPhoneNumberUtil;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.PreferenceUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.fenretra.im_lib.HheClient;

/**
 * Implements StateListener so the countdown can update the get-code label on each tick.
 */
public class QuickLoginActivity extends BaseImmersionBarActivity implements CountDownTask.StateListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.tv_get_vcode)
    TextView tvGetVcode;
    @BindView(R.id.tv_login_via)
    TextView tvLoginVia;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Created in initView with this activity.
     */
    HttpSystem mHttpSystem;
    HttpUserInfo mHttpUserInfo;
    /**
     * Created in initView with this activity as its listener, so onState receives its ticks.
     */
    CountDownTask mCountDownTask;

    public static void start(Context context) {
        Intent intent = new Intent(context, QuickLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        // Reuses the shared title bar: the title reads as login, and the right-hand text becomes a
        // shortcut to sign-up.
        tvTitle.setText(R.string.login);
        tvMore.setText(R.string.quick_signup);

        mHttpSystem = new HttpSystem(QuickLoginActivity.this);
        mHttpUserInfo = new HttpUserInfo(QuickLoginActivity.this);
        mCountDownTask = new CountDownTask();
        mCountDownTask.setStateListener(this);
    }

    @Override
    protected void initImmersionBar() {
        // Unlike LoginActivity, which sets a soft-input mode, this screen leaves keyboard handling
        // to ImmersionBar's keyboardEnable.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.tv_more, R.id.tv_get_vcode, R.id.tv_login_via, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and the login-via link both just finish, returning to the screen that opened
            // this one, such as LoginActivity.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                SignupActivity.start(this);
                break;
            case R.id.tv_get_vcode:
                getVcode();
                break;
            case R.id.tv_login_via:
                finish();
                break;
            case R.id.btn_confirm:
                login();
                break;
        }
    }

    /**
     * Uses the same two number checks as login, so no code is requested for an empty or badly
     * formed number.
     */
    private void getVcode() {
        //verify number
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(this, R.string.plz_input_number);
            return;
        }
        if (!CheckPhoneNumberUtil.isPhoneNum(number)) {
            Toast.makeText(QuickLoginActivity.this, getString(R.string.input_right_number), Toast
                    .LENGTH_SHORT).show();
            return;
        }

        //get vcode
        mHttpSystem.sendVcode(TAG, number, new BaseCallback() {
            @Override
            public void start() {
                QuickLoginActivity.this.showProgressDialog("");
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(QuickLoginActivity.this, msg);
            }

            @Override
            public void success(String data) {
                // The countdown starts only after the send succeeds, so a failed request leaves
                // the label tappable.
                mCountDownTask.startCountdown();
            }

            @Override
            public void finish() {
                QuickLoginActivity.this.dismissLoadingProgress();
            }
        });
    }

    /**
     * Checks the number the same way getVcode does and then requires a non-empty code. The code is
     * trimmed, unlike the password in LoginActivity.
     */
    private void login() {
        //verify number
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(this, R.string.plz_input_number);
            return;
        }
        if (!CheckPhoneNumberUtil.isPhoneNum(number)) {
            Toast.makeText(QuickLoginActivity.this, getString(R.string.input_right_number), Toast
                    .LENGTH_SHORT).show();
            return;
        }

        //verify vcode
        String vcode = etVcode.getText().toString().trim();
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.showShort(this, R.string.plz_input_vcode);
            return;
        }

        PreferenceUtil.setPrefString(this, "last_number", number);
        PreferenceUtil.setPrefString(this, "last_lsw", vcode);
        // The keyboard is hidden before the request here, while LoginActivity hides it only on
        // success.
        DensityUtil.hideKeyBorad(this);

        //login
        mHttpUserInfo.login(TAG, number, vcode, false, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog(R.string.logging);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(QuickLoginActivity.this, msg);
            }

            @Override
            public void success(String data) {
                LoginUserManager.saveUser(JsonUtil.getData(data));
                HheClient.connectIMServer(LoginUserManager.getUserId());
                LoginUserManager.goMain(QuickLoginActivity.this);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * A value of 0 means the countdown has ended, so the label text resets and taps work again.
     * Any other value, for example 42, shows "42 S" and turns clicks off for the label.
     */
    @Override
    public void onState(int second) {
        if (second == 0) {
            tvGetVcode.setText(R.string.get_vcode);
            tvGetVcode.setClickable(true);
        } else {
            tvGetVcode.setClickable(false);
            tvGetVcode.setText(second + " S");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the case where initView never created the task.
        if (mCountDownTask != null) {
            mCountDownTask.stopCountDown();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_q_login;
    }
}
