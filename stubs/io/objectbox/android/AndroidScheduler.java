// Stand-in for ObjectBox Java's Android part (io.objectbox.android), which cannot run here (see
// BUILD-NOTES.md section 2). AndroidScheduler.mainThread(): delivers subscription data by posting
// it to the main Looper.
package io.objectbox.android;

import android.os.Handler;
import android.os.Looper;

import io.objectbox.reactive.Scheduler;

public class AndroidScheduler implements Scheduler {

    private static AndroidScheduler mainThread;

    private AndroidScheduler() {
    }

    public static synchronized AndroidScheduler mainThread() {
        if (mainThread == null) {
            mainThread = new AndroidScheduler();
        }
        return mainThread;
    }

    /** Posts the task to the main Looper (looked up on every call, so a test's fresh Looper is used). */
    @Override
    public void run(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
