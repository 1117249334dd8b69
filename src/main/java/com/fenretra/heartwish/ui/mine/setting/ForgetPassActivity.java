/*
 * Resets the login password. checkedNumber validates the phone field. getVcode asks for an SMS
 * code and starts the countdown only on success. reset checks the number, code and password, then
 * posts them as JSON to forgetPass through HttpUtil. The server's message is toasted on every
 * reply, but the screen closes only when JsonUtil.is200 accepts the response. onDestroy stops the
 * countdown and calls HttpUtil.cancel with this screen's TAG. SetActivity opens this screen from
 * its change-password row.
 */
package com.fenretra.heartwish.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.UrlContacts;
import com.fenretra.heartwish.helper.CountDownTask;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.utils.CheckPhoneNumberUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import java.util.HashMap;

/**
 * Resets a forgotten login password: the number, the SMS code sent to it and the new password go
 * to forgetPass; on success the screen closes.
 */
public class ForgetPassActivity extends BaseImmersionBarActivity {

    private EditText etNumber;
    private EditText etVcode;
    private EditText etPsw;
    private TextView tvGetVcode;
    /**
     * getVcode starts it and onDestroy stops it. Its listener, set in initView, drives the code
     * button.
     */
    private final CountDownTask mCountDownTask = new CountDownTask();

    /**
     * Called by SetActivity's change-password row.
     */
    public static void startForgetPayPsw(Context context) {
        context.startActivity(new Intent(context, ForgetPassActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initView() {
        etNumber = findViewById(R.id.et_number);
        etVcode = findViewById(R.id.et_vcode);
        etPsw = findViewById(R.id.et_psw);
        tvGetVcode = findViewById(R.id.tv_get_vcode);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvGetVcode.setOnClickListener(v -> getVcode());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> reset());
        // The listener gets the seconds left. At 0 the button is enabled and shows the get-code
        // text again; otherwise it stays disabled and shows the count, such as "30".
        mCountDownTask.setStateListener(sec -> {
            tvGetVcode.setEnabled(sec == 0);
            tvGetVcode.setText(sec == 0 ? getString(R.string.get_vcode) : String.valueOf(sec));
        });
    }

    /**
     * Returns the trimmed number, or null after a toast. An empty field gets the input-number
     * message; a non-empty but invalid one gets the right-number message. Callers therefore need
     * only a null check.
     */
    private String checkedNumber() {
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(this, R.string.plz_input_number);
            return null;
        }
        if (!CheckPhoneNumberUtil.isPhoneNum(number)) {
            ToastUtil.showShort(this, R.string.input_right_number);
            return null;
        }
        return number;
    }

    private void getVcode() {
        String number = checkedNumber();
        if (number == null) {
            return;
        }
        // This callback toasts a failed send itself; start and finish do nothing here.
        new HttpSystem(this).sendVcode(TAG, number, new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                // The countdown starts only after a successful send, so the button stays usable
                // after a failure.
                mCountDownTask.startCountdown();
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(ForgetPassActivity.this, msg);
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Checks the number, then the code, then the password. The first failure toasts and returns,
     * so one tap shows at most one message.
     */
    private void reset() {
        String number = checkedNumber();
        if (number == null) {
            return;
        }
        String vcode = etVcode.getText().toString().trim();
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.showShort(this, R.string.plz_input_vcode);
            return;
        }
        // The password is trimmed, so edge spaces are dropped, and an all-space entry counts as
        // empty.
        String psw = etPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showShort(this, R.string.plz_input_psw);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", number);
        map.put("code", vcode);
        map.put("password", psw);
        // The body is the map serialised by Gson as a JSON object with the keys mobile, code and
        // password; key order follows the HashMap.
        HttpUtil.post(this, TAG, UrlContacts.forgetPass, new Gson().toJson(map), null, new Callback<String>() {
            @Override
            protected void onSuccess(String response, @Nullable String msg) {
                // The server's message is shown whatever the result, so a rejected code shows the
                // server's reason while the screen stays open.
                ToastUtil.showShort(ForgetPassActivity.this, JsonUtil.getMsg(response));
                if (JsonUtil.is200(response)) {
                    finish();
                }
            }

            @Override
            protected void onFailure(@Nullable String tag, @Nullable Exception e) {
                // A transport failure shows only the generic network error; tag and exception are
                // not shown to the user.
                ToastUtil.showShort(ForgetPassActivity.this, R.string.net_err);
            }
        });
    }

    @Override
    protected void onDestroy() {
        mCountDownTask.stopCountDown();
        // Called before super.onDestroy, after the countdown is stopped.
        HttpUtil.cancel(TAG);
        super.onDestroy();
    }
}
