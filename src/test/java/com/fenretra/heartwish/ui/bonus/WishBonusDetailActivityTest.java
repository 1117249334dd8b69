/*
 * Drives the bonus detail screen against the test backend. A signed-in user opens the first packet
 * of another user's wish through the HTTP API. The amount from that reply and the wish id are
 * passed to the activity in its intent. The test then checks the header fields, posts a comment,
 * likes it and follows the more-wishes link, waiting for each backend reply before asserting.
 */
package com.fenretra.heartwish.ui.bonus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountApi;
import standin.WishApi;

@RunWith(RobolectricTestRunner.class)
public class WishBonusDetailActivityTest {

    @Test
    public void theAmountWonAndTheWishTakeCommentsAndLikes() {
        TestSupport.backend();
        AccountApi.User me = TestSupport.signIn(Wishes.mobile(), "Winner");
        // The wish has money "3" split into num "3" packets of type "1", so after one packet is
        // opened the screen should show 1/3 taken and one head.
        WishApi.WishEntry wish = Wishes.post(Wishes.other("Giver"), "3", "3", "1");
        String money = JsonUtil.getStringByKey("money", JsonUtil.getData(
                Wishes.call(me, "openBonus", "number", String.valueOf(wish.packets.get(0).id))));
        WishBonusDetailActivity activity = Robolectric.buildActivity(WishBonusDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishBonusDetailActivity.class)
                        .putExtra(WishBonusDetailActivity.BONUS_ID, String.valueOf(wish.id))
                        .putExtra(WishBonusDetailActivity.BONUS_MONEY, money)).setup().get();
        // The wish text comes from a backend call made after setup, so checks made before this
        // wait would read empty views.
        TestSupport.waitFor("the wish", () -> activity.tvContent.getText().length() > 0);

        // The expected text passes money through Double, so a reply of "1" must be shown as
        // "1.0¥", not "1¥".
        assertEquals(Double.valueOf(money) + "¥", activity.tvResult.getText().toString());
        assertEquals("A wish of Giver", activity.tvContent.getText().toString());
        assertEquals("1/3", activity.tvGetNum.getText().toString());
        assertEquals(1, activity.llHeads.getChildCount());

        activity.etComment.setText("Thank you");
        Wishes.click(activity.ivSend);
        // The comment list reloads from the backend, so the count is polled rather than read right
        // after the click.
        TestSupport.waitFor("the comment", () -> activity.mCommentAdapter.getItemCount() == 1);
        Wishes.clickIn(activity.rv, 0, R.id.iv_like);
        TestSupport.waitFor("the like", () -> "1".equals(activity.mCommentAdapter.getItem(0).getIs_heart()));

        Wishes.click(activity.tvViewMoreWishes);
        // The link only starts an activity, so the test inspects the queued intent instead of
        // building the next screen.
        assertEquals(MoreWishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
