package com.fenretra.heartwish.ui.bonus.dialog;

import android.content.Context;
import android.widget.TextView;

import com.fenretra.heartwish.R;

/**
 * Says who may open a limited red packet (its limit tag).
 */
public class LimitTipDialog extends NewRuleDialog {

    public LimitTipDialog(Context context) {
        super(context, R.string.limit_tip_title);
    }

    public void setLimitTag(String tag) {
        ((TextView) findViewById(R.id.tv_dialog_text)).setText(tag);
    }
}
