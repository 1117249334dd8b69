/*
 * Two unrelated helpers: one scans the running-service list for a class name, the other stops a
 * SmartRefreshLayout refresh animation and marks it failed.
 */
package com.fenretra.heartwish.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ServiceUtil {
    public static boolean isServiceRunning(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 200 entries; ServiceName must be the fully qualified class name,
        // since it is compared exactly with getClassName().
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(200);
        if (runningService.size() <= 0)
            return false;

        boolean isRun = false;
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(ServiceName)) {
                isRun = true;
                break;
            }
        }

        return isRun;
    }


    /**
     * 让刷新控件结束刷新动画（刷新失败）
     *
     * @param mSmartRefreshLayout
     */
    public static void isServiceRunning(SmartRefreshLayout mSmartRefreshLayout) {
        // Null layouts are ignored; passing false to finishRefresh reports the refresh as
        // unsuccessful.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh(false);
        }
    }
}
