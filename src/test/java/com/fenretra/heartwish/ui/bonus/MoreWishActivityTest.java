/*
 * Tests the list of other users' wishes. The first test posts a wish with one comment from another
 * account, then drives three actions: the row's comment popup, a like inside the row's nested
 * comment list, and a tap on the row itself. The second test checks that a recycled row drops its
 * cover image when rebound to a video wish with an empty cover. Rows are reached through
 * TestSupport.row, which lays out the RecyclerView so that view holders exist.
 */
package com.fenretra.heartwish.ui.bonus;

import static com.fenretra.heartwish.ui.bonus.Wishes.click;
import static com.fenretra.heartwish.ui.bonus.Wishes.popupView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.entity.Wish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import standin.AccountApi;
import standin.WishApi;

@RunWith(RobolectricTestRunner.class)
public class MoreWishActivityTest {

    @Test
    public void wishesShowTheirCommentsAndTakeNewOnesAndLikesInPlace() {
        TestSupport.backend();
        TestSupport.signIn(Wishes.mobile(), "Reader");
        AccountApi.User author = Wishes.other("Dreamer");
        WishApi.WishEntry posted = Wishes.post(author, "2", "0", "1");
        Wishes.call(author, "postComment", "bonus_id", String.valueOf(posted.id), "content", "First!");
        MoreWishActivity activity = Robolectric.buildActivity(MoreWishActivity.class).setup().get();
        TestSupport.waitFor("the wishes", () -> activity.mMoreWishAdapter.getItemCount() > 0);
        assertEquals("A wish of Dreamer", activity.mMoreWishAdapter.getItem(0).getWish());

        Wishes.clickIn(activity.rv, 0, R.id.iv_comment);
        ((EditText) popupView(R.id.et_comment)).setText("Lovely");
        click(popupView(R.id.btn_send));
        // After sending there are two comments: the new one at index 0 and First! at index 1,
        // which is why the like below targets position 1.
        TestSupport.waitFor("the new comment", () -> activity.mMoreWishAdapter.getItem(0).getCommentList().size() == 2);
        assertEquals("Lovely", activity.mMoreWishAdapter.getItem(0).getCommentList().get(0).getContent());

        RecyclerView comments = TestSupport.row(activity.rv, 0).findViewById(R.id.rv);
        Wishes.clickIn(comments, 1, R.id.iv_like);
        // The like updates that comment in the adapter's data: its count becomes 1 and its
        // is_heart becomes 1.
        TestSupport.waitFor("the like", () -> "1".equals(activity.mMoreWishAdapter.getItem(0).getCommentList().get(1).getNum()));
        assertEquals("1", activity.mMoreWishAdapter.getItem(0).getCommentList().get(1).getIs_heart());

        // A tap on the whole row starts WishCommentDetailActivity with the Wish as a Serializable
        // extra named wish, whose bonus id must be the posted wish's id.
        Wishes.click(TestSupport.row(activity.rv, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WishCommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(posted.id), ((Wish) detail.getSerializableExtra("wish")).getBonusId());
    }

    @Test
    public void aRowReusedForAVideoWithoutCoverDropsTheCoverItShowed() throws Exception {
        TestSupport.signIn(Wishes.mobile(), "Viewer");
        AccountApi.User author = Wishes.other("Painter");
        Wishes.post(author, "2", "0", "1", "cover", TestSupport.backend().objects.put("wish/image", "c.png",
                Files.readAllBytes(Paths.get("src/main/assets/rank1/v1_0.png"))));
        // Posted second, this video wish with an empty cover is item 0 and the picture wish is
        // item 1, as the next assertion checks.
        Wishes.post(author, "10", "0", "1", "cover", "", "video", "wish/video/v.mp4");
        MoreWishActivity activity = Robolectric.buildActivity(MoreWishActivity.class).setup().get();
        TestSupport.waitFor("the wishes", () -> activity.mMoreWishAdapter.getItemCount() > 1);
        assertEquals("wish/video/v.mp4", activity.mMoreWishAdapter.getItem(0).getVideo());
        ImageView cover = TestSupport.row(activity.rv, 1).findViewById(R.id.iv_cover);
        TestSupport.waitFor("the cover", () -> cover.getDrawable() != null);
        // Rebinding row 1's holder to item 0 reuses the ImageView that already shows the picture
        // cover; the test needs that stale image cleared.
        activity.mMoreWishAdapter.bindViewHolder((BaseViewHolder) activity.rv.findViewHolderForAdapterPosition(1), 0);
        TestSupport.waitFor("the cover dropped", () -> cover.getDrawable() == null);
    }
}
