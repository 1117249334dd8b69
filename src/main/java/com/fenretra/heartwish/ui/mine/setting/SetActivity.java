/*
 * Settings list with one row that opens password reset and a bottom logout button. Logout calls
 * HttpNew.logout with a callback whose success and fail do nothing. All cleanup is in finish:
 * leave the chat server, forget the stored user, open LoginActivity in a fresh task, and close
 * this screen.
 */
package com.fenretra.heartwish.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.ui.main.SimpleListActivity;
import com.fenretra.heartwish.ui.start.LoginActivity;
import com.fenretra.im_lib.HheClient;

import java.util.Arrays;

/**
 * Settings: change the password (by SMS code) and log out. Logging out tells the server
 * (loginOut), leaves the chat server, forgets the stored user and opens the login screen.
 */
public class SetActivity extends SimpleListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.main_settings);
        // There is only one row; position is ignored, so any tap opens the reset screen.
        showRows(Arrays.asList(getString(R.string.main_change_psw)), (a, view, position) ->
                ForgetPassActivity.startForgetPayPsw(this));
        tvBottom.setText(R.string.main_logout);
        tvBottom.setVisibility(View.VISIBLE);
        tvBottom.setOnClickListener(v -> new HttpNew(this).logout(TAG, new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
            }

            @Override
            public void fail(String msg) {
            }

            @Override
            public void finish() {
                // Order: the chat server is left first, then the stored user is cleared, then the
                // login screen opens.
                HheClient.logoutIMServer();
                LoginUserManager.logout();
                // NEW_TASK with CLEAR_TASK removes the existing back stack, so Back from the login
                // screen cannot return to the logged-out user's screens.
                startActivity(new Intent(SetActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                SetActivity.this.finish();
            }
        }));
    }
}
