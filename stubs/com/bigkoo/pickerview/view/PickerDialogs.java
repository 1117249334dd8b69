// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which Maven Central does not serve.
// PickerDialogs: what both picker views share: the dialog's host context, its title and
// buttons from PickerOptions, and the colours applied once the dialog is shown.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.bigkoo.pickerview.configure.PickerOptions;

final class PickerDialogs {

    private PickerDialogs() {
    }

    /** A builder with the title and buttons set; the confirm button's click is wired after show. */
    static AlertDialog.Builder newBuilder(PickerOptions options) {
        Context host = options.context;
        if (!(host instanceof Activity) && options.decorView != null) {
            host = options.decorView.getContext();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        if (options.titleText != null) {
            SpannableString title = new SpannableString(options.titleText);
            if (options.titleColor != null) {
                title.setSpan(new ForegroundColorSpan(options.titleColor), 0, title.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.setTitle(title);
        }
        if (options.submitText != null) {
            builder.setPositiveButton(options.submitText, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        if (options.cancelText == null) {
            builder.setNegativeButton(android.R.string.cancel, null);
        } else if (!options.cancelText.isEmpty()) {
            builder.setNegativeButton(options.cancelText, null);
        }
        return builder;
    }

    /** Shows the dialog, colours its confirm button, and returns that button. */
    static Button show(AlertDialog dialog, PickerOptions options) {
        dialog.show();
        Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (submit != null && options.submitColor != null) {
            submit.setTextColor(options.submitColor);
        }
        return submit;
    }
}
