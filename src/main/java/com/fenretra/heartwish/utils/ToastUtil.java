package com.fenretra.heartwish.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty text shows nothing.
 */
public class ToastUtil {

    public static void showShort(Context context, String text) {
        // Null context or empty text shows nothing; the toast is built on the application context.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The resource is resolved first; an unknown id throws Resources.NotFoundException.
        showShort(context, context.getString(resId));
    }

    /**
     * Shown only in debug builds (LogUtil.isDebug).
     */
    public static void showShortDebug(Context context, String text) {
        if (LogUtil.isDebug) {
            showShort(context, text);
        }
    }
}
