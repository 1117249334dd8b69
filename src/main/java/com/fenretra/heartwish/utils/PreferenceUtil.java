/*
 * Static wrappers that read and write typed values in the app's default SharedPreferences, keyed
 * by the capacity string. Most methods take a Context to find that store, while the context-free
 * string pair uses App.getInstance(). String writes use apply(), which queues the disk write.
 * Boolean, int, float and long writes use commit(), which writes on the calling thread, and its
 * result is discarded.
 */
package com.fenretra.heartwish.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenretra.heartwish.App;

/**
 * SharedPreferences 操作核心类
 */

public class PreferenceUtil {
    /**
     * 通过capacity从SharedPreferences中获取值
     *
     * @param c
     * @param capacity
     * @param defValue
     * @return
     */
    public static String getPrefString(Context c, String capacity,
                                       String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(c).getString(
                capacity, defValue);
    }

    /**
     * 设置配置
     *   @param ctex
     * @param capacity
     * @param content
     */
    public static void setPrefString(Context ctex, String capacity,
                                     String content) {

        // A null context makes the write a silent no-op; the getters and the non-string setters
        // have no such guard.
        if (ctex != null)
            PreferenceManager.getDefaultSharedPreferences(ctex).edit()
                    .putString(capacity, content).apply();
    }

    /**
     * 通过capacity从SharedPreferences中获取值
     *
     * @param capacity
     * @param defValue
     * @return
     */
    public static String getPrefString(String capacity, String defValue) {
        // Finds the store through the application instance, so callers need no Context; unlike the
        // setter below, it does not check that instance for null.
        return PreferenceManager.getDefaultSharedPreferences(
                App.getInstance()).getString(capacity, defValue);
    }

    /**
     * 设置配置
     *
     * @param capacity
     * @param content
     */
    public static void setPrefString(String capacity, String content) {

        if (App.getInstance() != null)
            PreferenceManager
                    .getDefaultSharedPreferences(App.getInstance()).edit()
                    .putString(capacity, content).apply();
    }

    public static boolean getPrefBoolean(Context c, String capacity,
                                         boolean defValue) {
        // Returns defValue when the key is absent; a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(
                capacity, defValue);
    }

    public static boolean hasKey(Context context, String capacity) {
        // True whenever the key exists, whatever its stored type, so it can tell an absent key
        // from one holding the default value.
        return PreferenceManager.getDefaultSharedPreferences(context).contains(
                capacity);
    }

    public static void setPrefBoolean(Context c, String capacity,
                                      boolean content) {
        // commit() blocks until the write finishes; its success flag is ignored.
        PreferenceManager.getDefaultSharedPreferences(c).edit()
                .putBoolean(capacity, content).commit();
    }

    public static void setPrefInt(Context c, String capacity, int content) {
        PreferenceManager.getDefaultSharedPreferences(c).edit()
                .putInt(capacity, content).commit();
    }

    public static int getPrefInt(Context c, String capacity, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(c).getInt(
                capacity, defValue);
    }

    public static void setPrefFloat(Context c, String capacity, float content) {
        PreferenceManager.getDefaultSharedPreferences(c).edit()
                .putFloat(capacity, content).commit();
    }


    public static float getPrefFloat(Context c, String capacity, float f) {
        return PreferenceManager.getDefaultSharedPreferences(c).getFloat(
                capacity, f);
    }


    /**
     * Writes a long; read it back with getPrefLong using the same key.
     */
    public static void setSettingLong(Context context, String capacity, long thisTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(capacity, thisTime).commit();
    }


    public static long getPrefLong(Context c, String capacity, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(c)
                .getLong(capacity, defValue);
    }


    /**
     * Wipes every entry of the passed store p, which need not be the default one, and commits
     * synchronously.
     */
    public static void clearPreference(Context activity, SharedPreferences p) {
        SharedPreferences.Editor editor = p.edit();
        editor.clear();
        editor.commit();
    }

}
