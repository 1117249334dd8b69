/*
 * Robolectric tests of the circle posting screen. Each test signs in, builds the activity and
 * fakes the gallery pick by answering the screen's activity-for-result request with a ClipData of
 * small cache files. It then types text, taps the title bar's more button and looks the new post
 * up in the test backend. pick reads screen.rv, so open must run first. publish treats the screen
 * finishing as the sign that publishing is done, and only then searches the backend. The second
 * test opens the screen twice under the same signed-in user, once for pictures and once for a
 * video.
 */
package com.fenretra.heartwish.ui.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.fenretra.heartwish.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AccountApi;
import standin.SocialApi;

@RunWith(RobolectricTestRunner.class)
public class CircleFabuActivityTest {

    /**
     * Set by open and read by pick and publish, so every test calls open before either helper.
     */
    private CircleFabuActivity screen;

    @Before
    public void setUp() {
        // Clears TestSupport's click tracking before each test; Social.click also does this before
        // every tap.
        TestSupport.resetClicks();
    }

    /**
     * Writes a file named name into the app cache directory, with the name's own bytes as content,
     * and returns its file Uri. FileOutputStream overwrites a file left from an earlier call with
     * the same name.
     */
    private Uri file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return Uri.fromFile(file);
    }

    /** Taps the add cell, answers the type question with item (0 pictures, 1 video), then picks count files. */
    private void pick(int item, int count, String extension) throws IOException {
        // The add cell is the adapter's last row, so its position is getItemCount() - 1; with no
        // media picked yet that is row 0.
        Social.click(TestSupport.row(screen.rv, screen.rv.getAdapter().getItemCount() - 1));
        // A negative item skips answering the type dialog.
        if (item >= 0) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        }
        // Takes the pending request so the answer can be routed back to it; if the tap started no
        // activity for result, reading .intent throws a NullPointerException.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The first file is m0 plus the extension, and the loop appends m1, m2 and so on, so count
        // files come back in one ClipData, as from a multiple selection.
        ClipData clip = ClipData.newRawUri("", file("m0" + extension));
        for (int i = 1; i < count; i++) {
            clip.addItem(new ClipData.Item(file("m" + i + extension)));
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        // Hands RESULT_OK with the clip to the screen's result handling, as the picker would.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /**
     * Publishes text and returns the post of me whose content equals text, so each call should use
     * text unique within the test.
     */
    private SocialApi.Post publish(AccountApi.User me, String text) {
        screen.etContent.setText(text);
        Social.click(screen.titleMore);
        TestSupport.waitFor("published", screen::isFinishing);
        for (SocialApi.Post post : TestSupport.backend().social.posts.values()) {
            if (post.userId == me.id && post.content.equals(text)) {
                return post;
            }
        }
        // Reached when the screen finished but no post by this user with this text was stored.
        throw new AssertionError("no post");
    }

    private void open() {
        // setup() drives the activity through create, start and resume, so its view fields are
        // bound before the helpers touch them.
        screen = Robolectric.buildActivity(CircleFabuActivity.class).setup().get();
    }

    @Test
    public void publishesTextWithUploadedPictures() throws IOException {
        AccountApi.User me = TestSupport.signIn("13900051701", "Poster");
        open();
        pick(0, 2, ".jpg");
        // Two picture cells plus the add cell make 3 rows.
        assertEquals(3, screen.rv.getAdapter().getItemCount());
        SocialApi.Post post = publish(me, "Two pictures");
        assertEquals(2, post.imgs.size());
        for (String key : post.imgs) {
            // Each uploaded key lies under circle/image/, and the backend object store holds a
            // value for it.
            assertTrue(key.startsWith("circle/image/"));
            assertNotNull(TestSupport.backend().objects.get(key));
        }
    }

    @Test
    public void takesUpToNinePicturesOrOneVideo() throws IOException {
        AccountApi.User me = TestSupport.signIn("13900051702", "Picker");
        open();
        // Twelve files are offered, more than the screen keeps.
        pick(0, 12, ".jpg");
        // Nine pictures fill the grid and no add cell remains, so there are 9 rows rather than 10.
        assertEquals(9, screen.rv.getAdapter().getItemCount());
        // Only the nine kept pictures are uploaded with the post.
        assertEquals(9, publish(me, "Nine of twelve").imgs.size());

        // A fresh screen; the same user stays signed in.
        open();
        pick(1, 1, ".mp4");
        // One video leaves a single row, with no add cell beside it.
        assertEquals(1, screen.rv.getAdapter().getItemCount());
        SocialApi.Post post = publish(me, "A clip");
        // A video post carries no image keys, and its video key lies under circle/video/.
        assertTrue(post.imgs.isEmpty());
        assertTrue(post.video.startsWith("circle/video/"));
    }
}
