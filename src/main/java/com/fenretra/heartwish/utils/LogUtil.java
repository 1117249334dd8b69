/*
 * Sends info, warning and error text to android.util.Log under the fixed tag "LogUtil". d instead
 * uses its first argument as the tag and logs the trimmed text of the object.
 */
package com.fenretra.heartwish.utils;

import android.util.Log;

public class LogUtil {
    public static final boolean isDebug = true;
    public static final String TAG = "LogUtil";


    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(Object msg) {
        // String.valueOf turns a null into "null", so trim never runs on a null.
        String logMsg = String.valueOf(msg).trim();
        Log.i(TAG, "i日志：" + logMsg);
    }



    public static void i(String msg, Object obj) {
    }

    public static void d(String msg, Object obj) {
        // Here msg is the log tag, not part of the message.
        Log.d(msg, "" + String.valueOf(obj).trim());
    }


    public static void i_json(String msg) {
    }
}
