package com.fenretra.heartwish.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    /**
     * A time in ms as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String mills2FullString(Context context, long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
