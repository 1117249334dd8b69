/*
 * Reuses the bind screen to prove the bound number first. The field is prefilled with the stored
 * mobile and locked, and confirm posts it with the SMS code to checkCode. On success it opens the
 * bind screen with type "2" for the new number and closes itself.
 */
package com.fenretra.heartwish.ui.mine.person;

import android.content.Context;
import android.content.Intent;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.ui.mine.MineCallback;

/**
 * Proves the bound number with an SMS code (checkCode), then goes on to bind a new one.
 */
public class ChangeMobileActivity extends ChangNextActivity {

    public static void startChangeMobile(Context context) {
        context.startActivity(new Intent(context, ChangeMobileActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        // Must follow super.initView, which assigns etNumber.
        etNumber.setText(LoginUserManager.getUser().getMobile());
        etNumber.setEnabled(false);
    }

    @Override
    protected void confirm(String number, String code) {
        MineCallback.post(this, TAG, "checkCode", new MineCallback(this) {
            @Override
            public void success(String response) {
                ChangNextActivity.startChangeNext(ChangeMobileActivity.this, "2");
                ChangeMobileActivity.this.finish();
            }
        }, "mobile", number, "code", code);
    }
}
