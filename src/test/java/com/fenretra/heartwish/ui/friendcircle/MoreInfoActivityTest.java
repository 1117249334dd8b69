/*
 * Robolectric test that one user's saved matching answers and career appear on the more-info
 * screen when another user opens it. The answers are stored through the app's own HttpNew client
 * while the answerer is signed in. The reader then signs in and opens MoreInfoActivity with the
 * answerer's id as the "id" extra. The marriage fragment fills fl_fragment first, and tapping tv2
 * swaps in the lifestyle fragment in the same container.
 */
package com.fenretra.heartwish.ui.friendcircle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class MoreInfoActivityTest {

    /**
     * Sends modifyMatchingInfo as whoever is signed in, then waits until success sets done. A
     * failed request leaves done false, so the wait named after the field never succeeds.
     */
    private static void answer(String field, String value) {
        // A one-element array lets the anonymous callback set a flag that the lambda below reads.
        final boolean[] done = {false};
        new HttpNew(RuntimeEnvironment.getApplication()).modifyMatchingInfo("test", field, value, new BaseCallback() {
            public void start() {
            }

            public void success(String response) {
                done[0] = true;
            }

            public void fail(String msg) {
            }

            public void finish() {
            }
        });
        TestSupport.waitFor(field, () -> done[0]);
    }

    @Test
    public void showsAnotherUsersMarriageAndLifestyleAnswers() {
        AccountApi.User answerer = TestSupport.signIn("13900052101", "Answerer");
        // Stored while the answerer is signed in, so the answers belong to that account.
        answer("only_child", "Yes");
        answer("food", "Spicy");
        // The career is set directly on the backend's user object, not through a request.
        answerer.occ = "Teacher";
        // Switches the device to a second account before the screen opens.
        TestSupport.signIn("13900052102", "Reader");
        MoreInfoActivity screen = Robolectric.buildActivity(MoreInfoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MoreInfoActivity.class).putExtra("id", String.valueOf(answerer.id)))
                .setup().get();
        TestSupport.waitFor("marriage page", () -> screen.getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment) instanceof OtherMarriageFragment);
        // Lets the fragment's requests answer and its delayed updates run before its views are
        // read.
        Social.idle();
        OtherMarriageFragment marriage = (OtherMarriageFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        assertEquals("Yes", marriage.tvOnlyChild.getText().toString());
        assertEquals("the career of the user shown, not the reader's", "Teacher", marriage.tvCareer.getText().toString());

        // The tap idles the looper, so the fragment swap in fl_fragment has run before the
        // lifestyle page is read.
        Social.click(screen.findViewById(R.id.tv2));
        OtherLifeInfoFragment life = (OtherLifeInfoFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        assertEquals("Spicy", life.tvFood.getText().toString());
    }
}
