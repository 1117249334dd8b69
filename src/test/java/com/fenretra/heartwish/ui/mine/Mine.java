package com.fenretra.heartwish.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenretra.heartwish.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The Mine tests' helpers: opening what a screen starts, picking a picture, answering a picker.
 */
final class Mine {

    private static long lastMobile = 15910000000L;

    private Mine() {
    }

    /** A new number for a test account. */
    static String mobile() {
        return String.valueOf(++lastMobile);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        TestSupport.resetClicks();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the activity started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    /** The same, handing back the screen's controller, which can destroy it. */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        TestSupport.resetClicks();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Hands the picture picker's answer (a small file) to the activity's pending request. */
    static void pickPicture(Activity activity) throws IOException {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Opens the row's picker until it offers text, chooses that and confirms. */
    static void choose(View row, String text) {
        TestSupport.waitFor(text + " offered", () -> {
            TestSupport.resetClicks();
            row.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            CharSequence[] items = shadowOf(dialog).getItems();
            for (int i = 0; items != null && i < items.length; i++) {
                if (items[i].toString().equals(text)) {
                    shadowOf(dialog).clickOnItem(i);
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    return true;
                }
            }
            dialog.dismiss();
            return false;
        });
    }

    static void click(Activity activity, int id) {
        TestSupport.resetClicks();
        activity.findViewById(id).performClick();
        TestSupport.waitFor("idle", () -> true);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
