package com.fenretra.im_lib.utils;

import android.os.Build;

import java.util.UUID;

/**
 * A device id that needs no permission, built from the build's fields: the same on every run of
 * the same device.
 */
public class GetUidUtil {

    public static String getUniquePsuedoID() {
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        return new UUID(devIdShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }
}
