/*
 * On submit, reads three text fields and stops with a toast if any is blank. Otherwise it sends
 * them through HttpMine.userReal with an inline callback. Only success closes the screen. A
 * failure toasts the message and leaves the input in place for another try.
 */
package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

/**
 * Personal (volunteer) verification: real name, ID card number and a contact phone go to userReal
 * as type "2"; on success the screen closes.
 */
public class VolVerifyActivity extends BaseImmersionBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VolVerifyActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_vol_verify;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_vol_submit).setOnClickListener(v -> submit());
    }

    /**
     * Trims the text, so a field holding only spaces counts as empty.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        String name = text(R.id.et_vol_name), card = text(R.id.et_vol_card), phone = text(R.id.et_vol_phone);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, R.string.main_fill_all);
            return;
        }
        // The fourth argument is null and the last is an empty string. Only name, card and phone
        // come from the form.
        new HttpMine(this).userReal(TAG, "2", name, card, null, phone, "", new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                // Shows the server's message before closing.
                ToastUtil.showShort(VolVerifyActivity.this, JsonUtil.getMsg(response));
                // Qualified with the activity because this callback has its own finish, which does
                // nothing.
                VolVerifyActivity.this.finish();
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(VolVerifyActivity.this, msg);
            }

            @Override
            public void finish() {
            }
        });
    }
}
