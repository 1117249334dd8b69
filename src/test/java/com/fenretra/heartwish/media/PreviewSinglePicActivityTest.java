/*
 * Stores a PNG from the app's assets in the backend's object store and asks startPreviewPic to
 * open its full URL from a plain Activity. It builds the preview from the intent that was started,
 * waits for the image to reach the PhotoView, and checks that a tap finishes the screen.
 */
package com.fenretra.heartwish.media;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.luck.picture.lib.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PreviewSinglePicActivityTest {

    @Test
    public void aPictureShowsFullScreenAndATapClosesIt() throws Exception {
        String key = TestSupport.backend().objects.put("pic", "a.png", Files.readAllBytes(Paths.get("src/main/assets/rank1/v1_0.png")));
        // A bare Activity is enough as the caller, because only the intent it starts is used.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewSinglePicActivity.startPreviewPic(from, ImageLoadUtil.fullUrl(key));
        Intent started = shadowOf(from).getNextStartedActivity();
        PreviewSinglePicActivity preview = Robolectric.buildActivity(PreviewSinglePicActivity.class, started).setup().get();
        PhotoView pv = preview.findViewById(R.id.pv);
        TestSupport.waitFor("the picture", () -> pv.getDrawable() != null);
        pv.performClick();
        assertTrue(preview.isFinishing());
    }
}
