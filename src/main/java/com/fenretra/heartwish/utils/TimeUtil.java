/*
 * Turns timestamps into display strings. The two secondToTime methods take epoch seconds and
 * choose an absolute date or a relative "ago" label from the elapsed time.
 * progressDateUseMSReturnWithYear takes epoch milliseconds, optionally wrapped as /Date(...)/,
 * parses them through progressMS and formats them as yyyy-MM-dd. SimpleDateFormat here uses the
 * device's default time zone.
 */
package com.fenretra.heartwish.utils;

import android.content.Context;

import com.fenretra.heartwish.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Title : 拿时间比对
 **/
public class TimeUtil {

    /*
        超过14天显示      yyyy-MM-dd
        1~14 天显示      x天前
        不足一天 显示为   xx时（分）前，不足一分钟显示 刚刚
    */
    public static String secondToTime(String secondTime, Context context) {
        if (TimeUtil.isBlank(secondTime)) {
            return "";
        }
        Date now = new Date();


        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(format);

        // BigDecimal accepts fractional seconds, which longValue truncates; text that is not a
        // number throws NumberFormatException here.
        BigDecimal second = new BigDecimal(secondTime);
        String format1 = sdf1.format(second.longValue() * 1000);


        // Elapsed whole seconds; a future timestamp makes this negative, so every branch below
        // fails and an empty string is returned.
        long l = now.getTime() / 1000 - second.longValue();
        //天
        long day = l / 86400;
        //时
        long hour = l % 86400 / 3600;
        //分
        long minute = l % 3600 / 60;
        //秒
        long seconds = l % 60;


        // Branches run in order, so hour is only reached when day is 0. For example, l = 90061
        // gives day 1 and "1" plus day_ago, l = 3725 gives hour 1, and l = 45 gives just_now.
        if (day > 14) {
            return format1;
        } else if (day <= 14 && day > 0) {
            return String.valueOf(day) + context.getString(R.string.day_ago);
        } else if (hour > 0) {
            return String.valueOf(hour) + context.getString(R.string.hour_ago);
        } else if (minute > 0) {
            return String.valueOf(minute) + context.getString(R.string.min_ago);
        } else if (seconds > 0) {
            return context.getString(R.string.just_now);
        }

        return "";
    }


    public static String secondToTimeChat(String secondTime, Context context) {
        if (TimeUtil.isBlank(secondTime)) {
            return "";
        }
        Date now = new Date();


        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(format);

        BigDecimal second = new BigDecimal(secondTime);
        String format1 = sdf1.format(second.longValue() * 1000);


        long l = now.getTime() / 1000 - second.longValue();
        //天
        long day = l / 86400;
        //时
        long hour = l % 86400 / 3600;
        //分
        long minute = l % 3600 / 60;


        // Unlike secondToTime there is no seconds branch, so anything under a minute, such as l =
        // 59, returns an empty string.
        if (day > 14) {
            return format1;
        } else if (day <= 14 && day > 0) {
            return String.valueOf(day) + context.getString(R.string.day_ago);
        } else if (hour > 0) {
            return String.valueOf(hour) + context.getString(R.string.hour_ago);
        } else if (minute > 0) {
            return String.valueOf(minute) + context.getString(R.string.min_ago);
        }

        return "";
    }



    public static boolean isBlank(String content) {
        // Strings of only whitespace count as blank because of trim().
        if (content == null || content.trim().length() == 0) {
            return true;
        } else {

            return false;
        }
    }


    /**
     * 返回日期带年
     *
     * @param dateTime
     * @return
     */
    public static String progressDateUseMSReturnWithYear(String dateTime) {
        long milliseconds = progressMS(dateTime);
        // Zero also signals a failed parse, so a timestamp of exactly 0 yields an empty string
        // too.
        if (milliseconds == 0)
            return "";
        Date date = new Date(milliseconds);

        String time = "";
        String pattern = "yyyy-MM-dd";

        SimpleDateFormat f = new SimpleDateFormat(pattern);
        time = f.format(date);
        return time;
    }


    private static long progressMS(String dateTime) {
        long milliseconds = 0;
        if (dateTime == null || dateTime.length() == 0)
            return milliseconds;
        // Both markers must be present before they are stripped. "/Date(123)/" becomes "123",
        // while a wrapper holding an offset leaves "123+0800", which then fails parseLong.
        if (dateTime.indexOf("/Date(") >= 0 && dateTime.indexOf(")/") >= 0) {
            dateTime = dateTime.replace("/Date(", "");
            dateTime = dateTime.replace(")/", "");
        }

        // A failed parse leaves milliseconds at 0.
        try {
            milliseconds = Long.parseLong(dateTime);
        } catch (NumberFormatException e) {
        }

        return milliseconds;
    }

}
