/*
 * One precompiled pattern must match the whole string, so null, spaces, "+86" or any other prefix
 * fail.
 */
package com.fenretra.heartwish.utils;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits, "1" then 3–9.
 */
public class CheckPhoneNumberUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNum(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
