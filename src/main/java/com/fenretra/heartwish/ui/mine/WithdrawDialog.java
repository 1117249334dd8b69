package com.fenretra.heartwish.ui.mine;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message about a withdrawal with an OK button.
 */
public class WithdrawDialog extends AlertDialog {

    public WithdrawDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
