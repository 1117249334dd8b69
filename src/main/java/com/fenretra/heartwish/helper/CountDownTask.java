/*
 * Counts down from 60 on the network executor, posting each remaining value to a listener on the
 * main thread about once a second. The instance lock guards both sec and the run counter mRun. A
 * new start makes any earlier loop exit at its next check, and stopCountDown ends the current
 * loop.
 */
package com.fenretra.heartwish.helper;

import com.fenretra.heartwish.base.AppExecutors;
import com.fenretra.heartwish.utils.Logger;

public class CountDownTask {

    private static final String TAG = "CountDownTask";

    private StateListener mStateListener;

    int sec = 60;

    private int mRun;

    public void startCountdown() {
        final int run;
        // Each start runs a full 60 seconds and ends any earlier run at its next check.
        synchronized (this) {
            run = ++mRun;
            sec = 60;
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    final int current;
                    synchronized (CountDownTask.this) {
                        if (run != mRun || sec <= 0) {
                            break;
                        }
                        // Decrements before reporting, so a full run delivers 59 down to 0. That
                        // is sixty callbacks: when sec is 1 the callback gets 0, and the next
                        // check breaks.
                        current = --sec;
                    }
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read on the main thread at delivery, so it can be
                            // swapped or cleared while a run is in progress.
                            if (mStateListener != null) {
                                mStateListener.onState(current);
                            }
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Logger.d(TAG, "stop");
            }
        });
    }

    public void stopCountDown() {
        // The loop notices this at its next check, after up to a second of sleep. A value already
        // posted to the main thread is still delivered.
        synchronized (this) {
            sec = 0;
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.mStateListener = stateListener;
    }

    public interface StateListener {
        void onState(int sec);
    }
}
