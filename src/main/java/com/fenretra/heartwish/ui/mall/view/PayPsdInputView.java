/*
 * Limits the field to six characters and, once a compare password is set, reports each time the
 * text is exactly that long. The watcher runs after every edit but skips shorter text, so the
 * listener hears only complete entries and whether they match.
 */
package com.fenretra.heartwish.ui.mall.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Six-digit pay password field: once six digits are in, the listener hears whether they equal the
 * password to compare with.
 */
public class PayPsdInputView extends AppCompatEditText {

    public interface onPwdListener {
        void onDifference(String oldPsd);

        void onEqual(String psd);
    }

    private static final int LENGTH = 6;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    /**
     * Each call adds another watcher and leaves the earlier ones, so two calls make both listeners
     * fire on a full entry. A null compare never equals the text, so every full entry goes to
     * onDifference.
     */
    public void setComparePassword(final String compare, final onPwdListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Five digits report nothing. The length filter set in the constructor keeps the
                // text from passing six. Deleting one digit and typing another reports again.
                if (s.length() == LENGTH) {
                    if (s.toString().equals(compare)) {
                        listener.onEqual(s.toString());
                    } else {
                        listener.onDifference(s.toString());
                    }
                }
            }
        });
    }
}
