/*
 * Checks paging and liking on the comment detail screen. Another user posts a wish and twelve
 * comments on it, and the activity is opened with a Wish that carries only the bonus id. The first
 * load must show ten comments, and a pull-up must add the other two. A like on the top row must
 * then raise its count to "1" and mark it liked.
 */
package com.fenretra.heartwish.ui.bonus;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.entity.Wish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountApi;
import standin.WishApi;

@RunWith(RobolectricTestRunner.class)
public class WishCommentDetailActivityTest {

    @Test
    public void commentsComeInPagesAndALikeCountsAtOnce() {
        TestSupport.backend();
        TestSupport.signIn(Wishes.mobile(), "Reader");
        AccountApi.User author = Wishes.other("Talker");
        WishApi.WishEntry posted = Wishes.post(author, "2", "0", "1");
        // Twelve comments are two more than one page of ten, so the pull-up must add exactly two
        // rows.
        for (int i = 1; i <= 12; i++) {
            Wishes.call(author, "postComment", "bonus_id", String.valueOf(posted.id), "content", "Note " + i);
        }
        // Only the bonus id is set; the wish text and the report view must be filled from the
        // backend, not from this object.
        Wish wish = new Wish();
        wish.setBonusId(String.valueOf(posted.id));
        WishCommentDetailActivity activity = Robolectric.buildActivity(WishCommentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishCommentDetailActivity.class).putExtra("wish", wish)).setup().get();
        TestSupport.waitFor("the first page", () -> activity.mCommentAdapter.getItemCount() == 10);
        assertEquals("A wish of Talker", activity.tvContent.getText().toString());
        assertEquals(View.VISIBLE, activity.tvReport.getVisibility());

        TestSupport.pullUp(activity.srl);
        TestSupport.waitFor("the second page", () -> activity.mCommentAdapter.getItemCount() == 12);
        // "Note 1" at the last index shows that comments arrive newest first, with the first one
        // posted landing last.
        assertEquals("Note 1", activity.mCommentAdapter.getItem(11).getContent());

        Wishes.clickIn(activity.rv, 0, R.id.iv_like);
        // The like is confirmed through the count reaching "1", and then the liked flag is checked
        // separately.
        TestSupport.waitFor("the like", () -> "1".equals(activity.mCommentAdapter.getItem(0).getNum()));
        assertEquals("1", activity.mCommentAdapter.getItem(0).getIs_heart());
    }
}
