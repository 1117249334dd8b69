package com.fenretra.heartwish.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.regex.Pattern;

/**
 * The push alias: the device's id, and which aliases the push service takes.
 */
public class ExampleUtil {

    private static final Pattern ALIAS = Pattern.compile("^[A-Za-z0-9_@#$&*+=.|!\\-]{1,40}$");

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Letters, digits and _@#$&*+=.|!- only, 1 to 40 of them.
     */
    public static boolean isValidTagAndAlias(String alias) {
        return alias != null && ALIAS.matcher(alias).matches();
    }
}
