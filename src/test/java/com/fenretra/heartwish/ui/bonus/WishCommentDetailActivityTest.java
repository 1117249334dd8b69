package com.fenretra.heartwish.ui.bonus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.entity.Wish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AccountApi;
import standin.WishApi;

@RunWith(RobolectricTestRunner.class)
public class WishCommentDetailActivityTest {

    /** Drags view's content up, as a finger asking for more. */
    static void pullUp(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1200);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 1100, 0));
        for (int y = 1050; y >= 100; y -= 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void commentsComeInPagesAndALikeCountsAtOnce() {
        TestSupport.backend();
        TestSupport.signIn(Wishes.mobile(), "Reader");
        AccountApi.User author = Wishes.other("Talker");
        WishApi.WishEntry posted = Wishes.post(author, "2", "0", "1");
        for (int i = 1; i <= 12; i++) {
            Wishes.call(author, "postComment", "bonus_id", String.valueOf(posted.id), "content", "Note " + i);
        }
        Wish wish = new Wish();
        wish.setBonusId(String.valueOf(posted.id));
        WishCommentDetailActivity activity = Robolectric.buildActivity(WishCommentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishCommentDetailActivity.class).putExtra("wish", wish)).setup().get();
        TestSupport.waitFor("the first page", () -> activity.mCommentAdapter.getItemCount() == 10);
        assertEquals("A wish of Talker", activity.tvContent.getText().toString());
        assertEquals(View.VISIBLE, activity.tvReport.getVisibility());

        pullUp(activity.srl);
        TestSupport.waitFor("the second page", () -> activity.mCommentAdapter.getItemCount() == 12);
        assertEquals("Note 1", activity.mCommentAdapter.getItem(11).getContent());

        Wishes.clickIn(activity.rv, 0, R.id.iv_like);
        TestSupport.waitFor("the like", () -> "1".equals(activity.mCommentAdapter.getItem(0).getNum()));
        assertEquals("1", activity.mCommentAdapter.getItem(0).getIs_heart());
    }
}
