package com.fenretra.heartwish.ui.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenretra.heartwish.TestSupport;

import java.time.Duration;

import org.robolectric.Robolectric;

import standin.AccountApi;

/**
 * Helpers of the social circle's tests.
 */
final class Social {

    private Social() {
    }

    /** Another account on the stand-in (not signed in on the device). */
    static AccountApi.User other(String mobile, String nickname) {
        return TestSupport.backend().accounts.create(mobile, "123456", nickname, "1");
    }

    static void click(View view) {
        TestSupport.resetClicks();
        view.performClick();
        idle();
    }

    /** Runs the main looper and lets posted delays (the 1 s refresh, the keyboard) pass. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** A finger drag by dy pixels (down pulls to refresh, up loads more). */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 800 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 800 + dy, 0));
        idle();
    }

    /** The screen the activity started last, asserted to be of that class, built and shown. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
