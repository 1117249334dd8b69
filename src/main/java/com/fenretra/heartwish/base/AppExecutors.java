/*
 * Holds three executors: a single-thread executor runs disk tasks one at a time in submission
 * order, a cached pool starts threads as network tasks need them, and a Handler-backed executor
 * hands work to the main looper. getInstance() lazily builds one shared set, while the public
 * constructor builds separate ones.
 */
package com.fenretra.heartwish.base;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's executors: one for disk work, a pool for network work, and the main thread. The app
 * uses the shared instance; the chat library makes its own.
 */
public class AppExecutors {

    private static volatile AppExecutors instance;

    private final ExecutorService diskIO;
    private final ExecutorService networkIO;
    private final Executor mainThread;

    public AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        networkIO = Executors.newCachedThreadPool();
        mainThread = new MainThreadExecutor();
    }

    public static AppExecutors getInstance() {
        // Double-checked locking; the volatile field makes a thread outside the lock see a fully
        // built instance.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public ExecutorService diskIO() {
        return diskIO;
    }

    public ExecutorService networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post queues the command even when already on the main thread, so it runs after the
            // current message, never inline.
            mainThreadHandler.post(command);
        }
    }
}
