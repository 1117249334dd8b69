/*
 * Checks that LevelUtils.setLevelAnim with level "2" gives a PicturePlayerView frames it can draw.
 * The view becomes the content of a plain activity and is laid out. It is then drawn into an
 * ARGB_8888 bitmap whose Robolectric description must show something was drawn.
 */
package com.fenretra.heartwish.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dalrivel.pictureplayerview.PicturePlayerView;
import com.fenretra.heartwish.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelUtilsTest {

    @Test
    public void aLevelPlaysItsFramesFromTheAssets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicturePlayerView view = new PicturePlayerView(activity);
        activity.setContentView(view);
        LevelUtils.setLevelAnim(view, "2");
        // Width stays 0 until layout, and a zero size would make the bitmap impossible to create.
        TestSupport.waitFor("layout", () -> view.getWidth() > 0);
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        assertTrue(shadowOf(shot).getDescription().contains("Bitmap at"));
    }
}
