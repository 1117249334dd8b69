/*
 * Creating an instance shows an alert right away, asking the user to set a payment password. The
 * given Activity supplies the window, and either button closes the alert.
 */
package com.fenretra.heartwish.ui.mall.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenretra.heartwish.R;

public class PlzSetPayPswDialog {

    public PlzSetPayPswDialog(Activity activity) {
        AlertDialog.Builder pswDialog = new AlertDialog.Builder(activity);
        pswDialog.setTitle(R.string.plz_set_pay_pass);
        pswDialog.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        pswDialog.setNegativeButton(R.string.cancel,null);
        pswDialog.create().show();
    }


}
