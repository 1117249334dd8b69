package com.fenretra.heartwish;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lzy.okgo.OkGo;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.lang.reflect.Field;

/**
 * Before each test's application is set up: lets the HTTP calls an earlier test left in flight
 * finish, and what their answers start (picture decoding) post its results, so that Robolectric's
 * reset of the main looper drops these instead of their laying out the earlier test's screens
 * while no application exists. It also drops the in-app broadcast manager, which outlives the
 * application it was made for, so that screens an earlier test left open hear no broadcast of
 * this one, as in a new process. Registered in META-INF/services.
 */
public class LeftoverAnswers implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (Looper.getMainLooper() == null) {
            return;
        }
        okhttp3.Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        long end = System.currentTimeMillis() + 10000;
        int posted = -1;
        while (System.currentTimeMillis() < end
                && (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 || queue.internalGetSize() != posted)) {
            posted = queue.internalGetSize();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
