/*
 * Checks that criteria saved through SocialApi shape the match tree. The signed-in user's saved
 * answer is preselected in the marriage dialog. Confirming new answers shows the recommendations,
 * with the expected user first. answers measures and lays out the dialog's list so that the view
 * holder for a question exists before its RadioGroup is read.
 */
package com.fenretra.heartwish.ui.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AccountApi;
import standin.SocialApi;

@RunWith(RobolectricTestRunner.class)
public class MatchTreeActivityTest {

    private static RadioGroup answers(RecyclerView rv, int question) {
        // The list is given an exact width of 1080 and up to 20000 of height, so its rows are
        // bound and findViewHolderForAdapterPosition returns a holder instead of null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(question).itemView.findViewById(R.id.rg);
    }

    @Test
    public void savedCriteriaGrowTheTreeWithTheClosestUsersFirst() {
        SocialApi social = TestSupport.backend().social;
        AccountApi.User me = TestSupport.signIn("13900051901", "Seeker");
        AccountApi.User close = TestSupport.backend().accounts.create("13900051902", "1", "Close", "1");
        AccountApi.User far = TestSupport.backend().accounts.create("13900051903", "1", "Far", "1");
        // Two other users and the signed-in one save criteria of kind "1"; the signed-in user's
        // single "112" is what makes the second age option start checked.
        social.save(far.id, "1", Arrays.asList("112", "122"));
        social.save(close.id, "1", Arrays.asList("111", "121"));
        social.save(me.id, "1", Collections.singletonList("112"));
        MatchTreeActivity tree = Robolectric.buildActivity(MatchTreeActivity.class).setup().get();
        TestSupport.waitFor("criteria", () -> tree.marraigeEntity != null && tree.marriageList != null);

        TestSupport.resetClicks();
        tree.ivMarriage.performClick();
        // Runs the main looper so the dialog opened by the click is shown before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = tree.marriageDialog.findViewById(R.id.rv);
        RadioGroup age = answers(rv, 0);
        // Starts checked from the saved criteria; the test then picks the first option of the
        // first two questions instead.
        assertTrue(((RadioButton) age.getChildAt(1)).isChecked());
        ((RadioButton) age.getChildAt(0)).setChecked(true);
        ((RadioButton) answers(rv, 1).getChildAt(0)).setChecked(true);
        tree.marriageDialog.findViewById(R.id.btn_confirm).performClick();

        TestSupport.waitFor("recommendations", () -> tree.fl2.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tree.fl3.getVisibility());
        // With the new choices, the user named "Close" is expected at the head of the list, ahead
        // of "Far".
        assertEquals(String.valueOf(close.id), tree.list.get(0).getId());
        TestSupport.resetClicks();
        tree.fl1.performClick();
        // Tapping fl1 opens a screen for the first listed user, passing its id as the "id" extra.
        assertEquals(String.valueOf(close.id), shadowOf(tree).getNextStartedActivity().getStringExtra("id"));
    }
}
