/*
 * Lets the user enter a phone number, ask for an SMS code for it, and send both to bindMobile. On
 * success the stored login's mobile is updated and the screen closes. The "type" extra only picks
 * the title: "1" shows the bind title and any other value shows the change title. A CountDownTask
 * keeps the code button disabled while seconds remain and is stopped in onDestroy.
 * ChangeMobileActivity reuses this screen, locking the number field and replacing confirm.
 */
package com.fenretra.heartwish.ui.mine.person;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.helper.CountDownTask;
import com.fenretra.heartwish.ui.mine.MineCallback;
import com.fenretra.heartwish.ui.mine.MineScreens;
import com.fenretra.heartwish.utils.CheckPhoneNumberUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

/**
 * Binds a number to the account (type "1" the first one, "2" a new one): the number, the SMS code
 * sent to it, then bindMobile.
 */
public class ChangNextActivity extends BaseImmersionBarActivity {

    /**
     * Protected so the subclass can prefill and lock it after initView has assigned it.
     */
    protected EditText etNumber;
    private EditText etVcode;
    private final CountDownTask countDown = new CountDownTask();

    /**
     * A type of "1" gives the bind title; ChangeMobileActivity passes "2", which gives the change
     * title.
     */
    public static void startChangeNext(Context context, String type) {
        context.startActivity(new Intent(context, ChangNextActivity.class).putExtra("type", type));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mine_mobile;
    }

    @Override
    public void initView() {
        MineScreens.title(this, "1".equals(getIntent().getStringExtra("type")) ? R.string.bind_mobile : R.string.change_mobile);
        etNumber = findViewById(R.id.et_number);
        etVcode = findViewById(R.id.et_vcode);
        TextView tvGetVcode = findViewById(R.id.tv_get_vcode);
        tvGetVcode.setOnClickListener(v -> getVcode());
        findViewById(R.id.btn_confirm).setOnClickListener(v ->
                confirm(etNumber.getText().toString().trim(), etVcode.getText().toString().trim()));
        // The listener gets the seconds left. At 0 the button is enabled again and shows the
        // get-code text; at 42, for example, it stays disabled and shows "42".
        countDown.setStateListener(sec -> {
            tvGetVcode.setEnabled(sec == 0);
            tvGetVcode.setText(sec == 0 ? getString(R.string.get_vcode) : String.valueOf(sec));
        });
    }

    private void getVcode() {
        String number = etNumber.getText().toString().trim();
        // An invalid number stops here, before any request is made, so no countdown starts.
        if (!CheckPhoneNumberUtil.isPhoneNum(number)) {
            ToastUtil.showShort(this, R.string.input_right_number);
            return;
        }
        new HttpSystem(this).sendVcode(TAG, number, new MineCallback(this) {
            @Override
            public void success(String response) {
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the button usable.
                countDown.startCountdown();
            }
        });
    }

    /**
     * ChangeMobileActivity overrides this. Both values arrive already trimmed by the click handler
     * and are sent with no further checks here.
     */
    protected void confirm(String number, String code) {
        MineCallback.post(this, TAG, "bindMobile", new MineCallback(this) {
            @Override
            public void success(String response) {
                // The stored mobile changes only after the server succeeds, so the local copy
                // follows the server.
                LoginUserManager.put("mobile", number);
                ToastUtil.showShort(ChangNextActivity.this, JsonUtil.getMsg(response));
                ChangNextActivity.this.finish();
            }
        }, "mobile", number, "code", code);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its listener no longer updates the views of this screen once it
        // is being destroyed.
        countDown.stopCountDown();
        super.onDestroy();
    }
}
