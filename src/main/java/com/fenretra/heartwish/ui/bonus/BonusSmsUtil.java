/*
 * Stores and checks a deadline in preferences, in epoch seconds. A deadline of 0 is never saved
 * and a stored value of 0 counts as expired.
 */
package com.fenretra.heartwish.ui.bonus;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.utils.CalendarUtils;
import com.fenretra.heartwish.utils.Logger;
import com.fenretra.heartwish.utils.PreferenceUtil;

public class BonusSmsUtil {
    private static final String TAG = "BonusSmsUtil";
    /**
     * Seconds added to every saved deadline.
     */
    private static final int duration = 300;    // 默认5分钟


    /**
     * 判断设备是否已经截止
     */
    public static boolean overDeadline() {
        long millis = System.currentTimeMillis();
        String time = CalendarUtils.mills2FullString(App.getInstance(), getDeadlineTime() * 1000);
        long curTime = millis / 1000;
        Logger.d(TAG, "截止时间： " + time + "   当前时间： " + curTime + " 截止时间戳  " + getDeadlineTime());
        // With a stored 1300, the deadline has passed once the current second exceeds 1300.
        return curTime > getDeadlineTime()
                || getDeadlineTime() == 0;
    }


    /**
     * 保存截止时间
     */
    public static void saveDeadlineTime(String deadline) {
        // Non-numeric input throws NumberFormatException. For example, "1000" is stored as 1300.
        long t = Long.valueOf(deadline);
        if (t == 0) {
            return;
        }
        PreferenceUtil.setSettingLong(App.getInstance(), "deadline", t + duration);
    }

    public static long getDeadlineTime() {
        return PreferenceUtil.getPrefLong(App.getInstance(), "deadline", 0);
    }
}
