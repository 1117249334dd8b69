/*
 * Builds an alert dialog showing one message with two buttons: Cancel in the negative slot runs
 * onCancel, and Confirm in the positive slot runs onConfirm.
 */
package com.fenretra.heartwish.ui.contacts.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenretra.heartwish.R;

/**
 * A message with Cancel and Confirm.
 */
public class IosDialog extends AlertDialog {

    public IosDialog(Context context, String message, DialogInterface.OnClickListener onConfirm,
                     DialogInterface.OnClickListener onCancel) {
        super(context);
        setMessage(message);
        // Both labels are read from string resources, so they follow the app's locale.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), onCancel);
        setButton(BUTTON_POSITIVE, context.getString(R.string.confirm), onConfirm);
    }

    public boolean isShow() {
        return isShowing();
    }
}
