/*
 * Shows an alert as soon as it is constructed, asking the user to set a payment password;
 * confirming opens the screen for setting one.
 */
package com.fenretra.heartwish.ui.mall.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mine.setting.SetPayPassActivity;

public class PlzSetPayPswDialog {
    public PlzSetPayPswDialog(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.plz_set_pay_pass);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SetPayPassActivity.startSetPatPass(activity); //跳转到设置支付密码页
            }
        });
        // A null listener still closes the alert, because alert dialog buttons dismiss their
        // dialog on click.
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
