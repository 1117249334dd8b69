// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which is not served.
// Utils: the one helper the chart screens call, the running platform's API level.
package com.github.mikephil.charting.utils;

import android.os.Build;

public final class Utils {

    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
