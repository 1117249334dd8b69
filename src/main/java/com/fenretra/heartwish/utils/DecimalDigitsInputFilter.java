/*
 * Rebuilds the field text as it would read after the edit and accepts the edit only if that whole
 * text still fits the digit limits.
 */
package com.fenretra.heartwish.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field take at most integerDigits digits before the point and decimalDigits
 * after it.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int integerDigits;
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        String pattern = "\\d{0," + integerDigits + "}(\\.\\d{0," + decimalDigits + "})?";
        // null keeps the edit as typed and "" drops it. With (5, 2), typing 3 after "12.45" gives
        // "12.453", which is refused; "" and "." alone pass.
        return result.matches(pattern) ? null : "";
    }
}
