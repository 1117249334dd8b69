/*
 * Shows a translucent dialog with a title, a text and an OK button that dismisses it.
 */
package com.fenretra.heartwish.ui.bonus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fenretra.heartwish.R;

/**
 * The rules of wish red packets.
 */
public class NewRuleDialog extends Dialog {

    public NewRuleDialog(Context context) {
        this(context, R.string.wish_rule_title);
        ((TextView) findViewById(R.id.tv_dialog_text)).setText(R.string.wish_rule_text);
    }

    /**
     * Sets only the title and OK button; callers such as LimitTipDialog fill tv_dialog_text
     * themselves, as the public constructor does with the rule text.
     */
    NewRuleDialog(Context context, int title) {
        super(context, R.style.Translucent_NoTitle);
        setContentView(R.layout.dialog_wish_tip);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
