/*
 * Launches the app as a device would and reports what its first screen shows. It starts the local
 * backend through TestSupport and looks up the package's launch intent. It builds that Activity
 * through its whole lifecycle and runs the main looper once. It then walks the view tree printing
 * visible texts, and renders the decor view into a PNG on disk.
 */
package com.fenretra.heartwish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): Robolectric hosts the app. It starts the backend stand-in on
 * this machine (the heartwish.server setting points the app at it), creates the Application,
 * starts the manifest's LAUNCHER Activity, prints the texts on screen and saves a picture of the
 * screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // backend() starts the server on first use and returns the same instance afterwards, so it
        // is listening before the Activity below sends its requests.
        System.out.println("Backend stand-in at " + TestSupport.backend().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name from the launch intent's component, so the test follows
        // whatever the manifest marks as launcher; asSubclass throws ClassCastException if that
        // class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // With an always-true condition, waitFor just idles the main looper once, running what the
        // Activity posted during setup before the screen is read.
        TestSupport.waitFor("the first screen", () -> true);

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);

        // The size comes from the laid-out decor view: at w360dp-h640dp-xhdpi (density 2) that is
        // 720 by 1280 pixels. createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped with its whole subtree. A TextView
     * with empty text prints its hint in parentheses, so an empty field hinted Password prints
     * (Password); one with neither prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
