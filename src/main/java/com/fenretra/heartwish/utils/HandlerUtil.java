package com.fenretra.heartwish.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenretra.heartwish.ui.main.MainActivity;

import java.lang.ref.WeakReference;

/**
 * One main-thread Handler shared by the chat list and the push receiver: message 1 asks the main
 * screen (once MainActivity has registered itself) to fetch the unread count again.
 */
public class HandlerUtil {

    public static final int REFRESH_UNREAD = 1;

    private static WeakReference<MainActivity> mainActivity = new WeakReference<>(null);

    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = mainActivity.get();
            if (msg.what == REFRESH_UNREAD && activity != null && !activity.isFinishing()) {
                activity.getMsgNum();
            }
        }
    };

    public static void setMainActivity(Context context) {
        if (context instanceof MainActivity) {
            mainActivity = new WeakReference<>((MainActivity) context);
        }
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Handler getHandler(Context context) {
        return handler;
    }

    /**
     * A task posted on the shared handler.
     */
    public abstract static class MyRunnable implements Runnable {
    }
}
