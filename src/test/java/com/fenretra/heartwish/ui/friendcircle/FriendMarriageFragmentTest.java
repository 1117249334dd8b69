/*
 * Robolectric tests of a category feed page inside the social tab. Posts and match data are seeded
 * in the backend, the tab is opened through Contacts.circle(), and the page of the wanted category
 * is found among the tab's child fragments. The first test checks the order of the you-like list
 * and of the feed, and that tapping the like label updates both the row and the backend. The
 * second test pages the feed with an upward drag and resets it with a downward one. Each wait
 * calls Social.idle or goes through Social.click or Social.drag, which idle the main looper, so
 * delayed and asynchronous updates land before a check.
 */
package com.fenretra.heartwish.ui.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.ui.contacts.Contacts;
import com.fenretra.heartwish.ui.main.FriendCircleFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AccountApi;
import standin.SocialApi;

@RunWith(RobolectricTestRunner.class)
public class FriendMarriageFragmentTest {

    /**
     * Set by open; null until a fragment of the wanted category exists.
     */
    private FriendMarriageFragment page;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.resetClicks();
    }

    /** Opens the social tab and takes its feed page of that category. */
    private void open(String category) {
        // The tab's pages appear later, so the wait below keeps searching until one matches.
        FriendCircleFragment circle = Contacts.circle();
        // Each poll idles the main looper and scans the child fragments for a
        // FriendMarriageFragment whose circle_id argument equals category. If several match, the
        // last one found wins.
        TestSupport.waitFor("feed page " + category, () -> {
            Social.idle();
            for (Fragment fragment : circle.getChildFragmentManager().getFragments()) {
                if (fragment instanceof FriendMarriageFragment
                        && category.equals(fragment.getArguments().getString(PreConst.circle_id))) {
                    page = (FriendMarriageFragment) fragment;
                }
            }
            return page != null;
        });
    }

    /**
     * Text of the like label in the row at position, "♡ 0" before this user likes it and "♥ 1"
     * after.
     */
    private String zan(int position) {
        return ((TextView) TestSupport.row(page.rvCircle, position).findViewById(R.id.tv_zan)).getText().toString();
    }

    @Test
    public void showsMatchesAndPostsAndLikesAPost() {
        SocialApi social = TestSupport.backend().social;
        AccountApi.User me = TestSupport.signIn("13900051501", "Me");
        AccountApi.User close = Social.other("13900051502", "Close match");
        AccountApi.User far = Social.other("13900051503", "Far match");
        // Me and close save the same category and the same list; far saves a different list in
        // that category.
        social.save(me.id, "2", Arrays.asList("211", "221"));
        social.save(close.id, "2", Arrays.asList("211", "221"));
        social.save(far.id, "2", Arrays.asList("213", "222"));
        // Close posts first, so its post is the older one, yet the feed is expected to show it
        // above far's newer post.
        SocialApi.Post closePost = social.post(close.id, "Close and older", Collections.<String>emptyList(), "");
        social.post(far.id, "Far and newer", Collections.<String>emptyList(), "");
        open("2");
        // The feed and the you-like list load separately, so the wait needs both to hold the two
        // seeded entries.
        TestSupport.waitFor("feed", () -> page.circleAdapter.getData().size() >= 2 && page.youLikeAdapter.getData().size() >= 2);

        // The closer match is listed first and the far match second.
        assertEquals(String.valueOf(close.id), page.youLikeAdapter.getItem(0).getId());
        assertEquals(String.valueOf(far.id), page.youLikeAdapter.getItem(1).getId());
        assertEquals(String.valueOf(closePost.id), page.circleAdapter.getItem(0).getDynamic_id());
        assertEquals("♡ 0", zan(0));

        // Tapping the first row's like label must change the row text and add me to the post's
        // like set.
        Social.click(TestSupport.row(page.rvCircle, 0).findViewById(R.id.tv_zan));
        TestSupport.waitFor("like", () -> "♥ 1".equals(zan(0)));
        assertTrue(closePost.likes.contains(me.id));
    }

    @Test
    public void loadsMoreWhenPulledUpAndStartsOverWhenPulledDown() {
        SocialApi social = TestSupport.backend().social;
        AccountApi.User me = TestSupport.signIn("13900051504", "Reader");
        // Twelve posts fill one page of ten and leave two for the second page.
        for (int i = 0; i < 12; i++) {
            social.post(me.id, "Post " + i, Collections.<String>emptyList(), "");
        }
        open("3");
        TestSupport.waitFor("first page", () -> page.circleAdapter.getData().size() == 10);

        // Scrolls the refresh layout's second child to its bottom, so the upward drag reaches the
        // load-more edge.
        page.refreshLayout.getChildAt(1).scrollTo(0, 100000);
        // A negative dy moves the finger up 600 px.
        Social.drag(page.refreshLayout, -600);
        TestSupport.waitFor("second page", () -> page.circleAdapter.getData().size() > 10);

        // A thirteenth post, made after the first page loaded, must head the refreshed page.
        SocialApi.Post newest = social.post(me.id, "Newest", Collections.<String>emptyList(), "");
        // Back to the top, so the downward drag pulls to refresh.
        page.refreshLayout.getChildAt(1).scrollTo(0, 0);
        Social.drag(page.refreshLayout, 600);
        // The refresh replaces the list with a fresh first page of ten instead of appending to the
        // 12 already shown.
        TestSupport.waitFor("fresh first page", () -> page.circleAdapter.getData().size() == 10);
        assertEquals(String.valueOf(newest.id), page.circleAdapter.getItem(0).getDynamic_id());
    }
}
