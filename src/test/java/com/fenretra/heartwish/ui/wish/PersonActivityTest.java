/*
 * Exercises the profile screen and a wish's detail screen as seen by a signed-in visitor; open
 * starts either screen with the target's id as the "id" extra. The first test posts two wishes for
 * another user. It checks the title, the wish count, the friend request, the first row opening the
 * later wish, and the report screen. The second test befriends the author first, then comments,
 * likes the comment, opens the commenter's profile and opens the chat with the author.
 */
package com.fenretra.heartwish.ui.wish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.bonus.Wishes;
import com.fenretra.heartwish.ui.contacts.ChatActivity;
import com.fenretra.heartwish.ui.friendcircle.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountApi;
import standin.WishApi;

@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    /**
     * A raw, unchecked cast lets one helper build either activity class; the id always travels as
     * a String extra.
     */
    private static <T> T open(Class<T> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    @Test
    public void aProfileShowsTheUsersWishesAndTakesAFriendRequestAndAReport() {
        TestSupport.backend();
        TestSupport.signIn(Wishes.mobile(), "Visitor");
        AccountApi.User author = Wishes.other("Host");
        Wishes.post(author, "2", "0", "1");
        WishApi.WishEntry second = Wishes.post(author, "2", "0", "2");
        PersonActivity activity = open(PersonActivity.class, String.valueOf(author.id));
        // The adapter reaches 2 only once both posted wishes have been loaded.
        TestSupport.waitFor("the profile", () -> activity.personWishAdapter.getItemCount() == 2);

        assertEquals("Host", activity.titleTitle.getText().toString());
        assertEquals("2", activity.tvWishNum.getText().toString());
        Wishes.click(activity.tvAddFriend);
        // The request shows up on the backend as one pending request for the author.
        TestSupport.waitFor("the friend request", () -> TestSupport.backend().contacts.pendingRequests(author.id) == 1);
        // Row 0 holds the wish posted last, so its id, not the first one's, travels as the extra.
        TestSupport.row(activity.rv, 0).performClick();
        Intent wish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonWishDetailActivity.class.getName(), wish.getComponent().getClassName());
        assertEquals(String.valueOf(second.id), wish.getStringExtra("id"));
        Wishes.click(activity.titleMore);
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWishOfAFriendTakesCommentsAndLikesAndOpensTheirChat() {
        TestSupport.backend();
        AccountApi.User me = TestSupport.signIn(Wishes.mobile(), "Visitor");
        AccountApi.User author = Wishes.other("Poet");
        // They are made friends before the wish is opened, and the detail screen is then expected
        // to show tvReport.
        TestSupport.backend().contacts.befriend(me.id, author.id, "", "");
        WishApi.WishEntry posted = Wishes.post(author, "2", "0", "1");
        PersonWishDetailActivity activity = open(PersonWishDetailActivity.class, String.valueOf(posted.id));
        TestSupport.waitFor("the wish", () -> "A wish of Poet".equals(activity.tvContent.getText().toString()));
        assertEquals(View.VISIBLE, activity.tvReport.getVisibility());

        activity.etComment.setText("So true");
        Wishes.click(activity.findViewById(R.id.btn_send));
        TestSupport.waitFor("the comment", () -> activity.commentAdapter.getItemCount() == 1);
        assertEquals("So true", activity.commentAdapter.getItem(0).getContent());

        Wishes.clickIn(activity.rv, 0, R.id.iv_like);
        // Liking the comment in row 0 makes its count "1".
        TestSupport.waitFor("the like", () -> "1".equals(activity.commentAdapter.getItem(0).getNum()));
        Wishes.clickIn(activity.rv, 0, R.id.cv_head);
        assertEquals(PersonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Wishes.click(activity.tvSi);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat extra must equal the chat number the backend holds for this pair of users.
        assertEquals(String.valueOf(TestSupport.backend().chat.single(me.id, author.id).chatNo), chat.getStringExtra("chat_no"));
    }
}
