package com.fenretra.heartwish.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates the server sends as seconds since the epoch.
 */
public class DateUtils {

    /**
     * Seconds (as text) → "yyyy-MM-dd HH:mm"; "" for text that is not a number.
     */
    public static String toNian(String seconds) {
        try {
            long time = Long.parseLong(seconds.trim()) * 1000;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Parses text in pattern; null when it doesn't match.
     */
    public static Date getDate(String text, String pattern) throws ParseException {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * How long ago date was: "Just now", "5m ago", "3h ago", "2d ago", or the date after 14 days.
     */
    public static String showTimeText(Date date, Context context) {
        if (date == null) {
            return "";
        }
        return TimeUtil.secondToTime(String.valueOf(date.getTime() / 1000), context);
    }
}
