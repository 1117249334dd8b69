/*
 * Checks that a notice about a taken bonus appears in the user's message list and opens the wish
 * it concerns. The signed-in user posts a wish, and a second account opens its bonus through the
 * Wishes helper. The screen should then list exactly one notice. Clicking the row should start
 * WishCommentDetailActivity, with the wish passed as a serializable extra whose bonus id matches.
 */
package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.entity.Wish;
import com.fenretra.heartwish.ui.bonus.WishCommentDetailActivity;
import com.fenretra.heartwish.ui.bonus.Wishes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountApi;
import standin.WishApi;

@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

    @Test
    public void aNoticeOpensItsWish() {
        AccountApi.User me = TestSupport.signIn(Mine.mobile(), "Pia");
        WishApi.WishEntry wish = Wishes.post(me, "10", "2", "2");
        Wishes.call(Wishes.other("Quinn"), "openVoiceBonus", "bonus_id", String.valueOf(wish.id), "number", "5");
        MyMsgActivity activity = Mine.open(MyMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMsgActivity.class));
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Both counts are checked. The adapter can hold the item before its row is laid out, and
        // the click below needs the view holder at position 0.
        TestSupport.waitFor("the notice", () -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        // Only the start of the notice is compared: it must name the account that took the bonus.
        assertTrue(activity.myMsgAdapter.getItem(0).getContent().startsWith("Quinn took ¥"));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen starts after the click's work completes, so the test peeks until an
        // intent appears before taking it.
        TestSupport.waitFor("the wish", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WishCommentDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(wish.id), ((Wish) started.getSerializableExtra("wish")).getBonusId());
    }
}
