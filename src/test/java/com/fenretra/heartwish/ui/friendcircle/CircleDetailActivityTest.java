/*
 * Covers the detail screen of one social-circle post: loading it by id, the pop-up menu for
 * commenting, liking and reporting, replies, opening the author's profile, previewing pictures and
 * playing a video, plus a post id that does not exist. Tests seed posts through the backend's
 * social API and open the screen with the post id and a list position. They drive the menu and
 * comment pop-ups found through Robolectric's latest popup window. menu or a reply click must come
 * before write, because write fills whichever pop-up was opened last. Results are checked against
 * the screen's adapters and the backend Post's view count, comments, likes and reports.
 */
package com.fenretra.heartwish.ui.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.VideoView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.media.PreviewSinglePicActivity;
import com.fenretra.heartwish.media.VideoDetailActivity;
import com.fenretra.heartwish.ui.bonus.Wishes;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AccountApi;
import standin.SocialApi;

@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest {

    private final SocialApi social = TestSupport.backend().social;
    private CircleDetailActivity screen;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
    }

    private void open(SocialApi.Post post) {
        screen = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class)
                        .putExtra("id", String.valueOf(post.id)).putExtra("position", 0)).setup().get();
        // The post loads asynchronously; dataBean stays null until it arrives.
        TestSupport.waitFor("post", () -> screen.dataBean != null);
    }

    private View popup(int id) {
        // Only the most recently shown popup is searched, so this must follow the click that
        // opened the wanted one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private void menu(int item) {
        // The first click opens the post menu, and the second picks an item from that popup.
        Social.click(screen.ivMenu);
        Social.click(popup(item));
    }

    private void write(String text) {
        ((EditText) popup(R.id.et_comment)).setText(text);
        Social.click(popup(R.id.btn_send));
    }

    @Test
    public void showsThePostAndTakesCommentsRepliesLikesAndReports() {
        AccountApi.User me = TestSupport.signIn("13900051601", "Viewer");
        AccountApi.User author = Social.other("13900051602", "Author");
        // The author needs a token of its own for the wish posts below.
        TestSupport.backend().accounts.issueToken(author);
        // After three wish posts by the author, the screen is expected to show the author at level
        // "2".
        for (int i = 0; i < 3; i++) {
            Wishes.post(author, "1", "1", "1");
        }
        SocialApi.Post post = social.post(author.id, "Two pictures", Arrays.asList("circle/image/a.jpg", "circle/image/b.jpg"), "");
        open(post);
        assertEquals("Author", screen.tvName.getText().toString());
        assertEquals("Two pictures", screen.tvContent.getText().toString());
        assertEquals("2", screen.dataBean.getLevel());
        assertEquals(2, screen.picAdapter.getItemCount());
        // Opening the screen must count exactly one view on the backend post.
        TestSupport.waitFor("view counted", () -> post.watch.get() == 1);

        menu(R.id.ll_comment);
        write("Nice");
        TestSupport.waitFor("comment", () -> screen.commentAdapter.getData().size() == 1);
        // Replying to the first comment reuses the input popup; the reply is stored as a second
        // comment.
        Social.click(TestSupport.row(screen.rvComment, 0).findViewById(R.id.tv_reply));
        write("Thanks");
        TestSupport.waitFor("reply", () -> screen.commentAdapter.getData().size() == 2);
        // Item 0 must carry the viewer's nickname as reply_nickname, and the header counts both
        // entries.
        assertEquals("Viewer", screen.commentAdapter.getItem(0).getReply_nickname());
        assertEquals("All comments (2)", screen.tvComment.getText().toString());

        menu(R.id.ll_praise);
        TestSupport.waitFor("like", () -> screen.zanAdapter.getData().size() == 1);
        // The like is stored under the signed-in viewer's id.
        assertTrue(post.likes.contains(me.id));

        menu(R.id.ll_report);
        ReportActivity report = Social.started(screen, ReportActivity.class);
        TestSupport.waitFor("reasons", () -> report.rg.getChildCount() > 0);
        Social.click(report.findViewById(R.id.btn_submit));
        // With no reason chosen, submit only shows the pick-a-reason toast and the screen stays
        // open.
        assertEquals(report.getString(R.string.report_pick), ShadowToast.getTextOfLatestToast());
        ((RadioButton) report.rg.getChildAt(1)).setChecked(true);
        Social.click(report.findViewById(R.id.btn_submit));
        TestSupport.waitFor("report", report::isFinishing);
        // The newest report is the last entry in the backend's list.
        Map<String, Object> filed = social.reports.get(social.reports.size() - 1);
        assertEquals(Arrays.asList("2", String.valueOf(post.id), "Fraud"),
                Arrays.asList(filed.get("type"), filed.get("data"), filed.get("content")));

        Social.click(screen.cvHead);
        // Tapping the avatar must open the author's profile with the author's id.
        assertEquals(String.valueOf(author.id), Social.started(screen, UserMatchActivity.class).id);
        // The second picture's row must open the single-picture preview with a full address built
        // from its stored path.
        TestSupport.row(screen.rvPic, 1).performClick();
        assertEquals("https://oss-bucket.example/circle/image/b.jpg",
                shadowOf(screen).getNextStartedActivity().getStringExtra("PreviewSinglePicActivity"));
    }

    @Test
    public void theMenuOfAPostThatIsGoneOpensNothing() {
        TestSupport.signIn("13900051607", "Late");
        // No post has this id, so dataBean never loads.
        screen = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class)
                        .putExtra("id", "999999").putExtra("position", 0)).setup().get();
        Social.click(screen.ivMenu);
        // The menu shows no popup when there is no post for it to act on.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aVideoPostPlaysItsVideo() {
        TestSupport.signIn("13900051603", "Watcher");
        open(social.post(Social.other("13900051604", "Filmer").id, "A clip", Collections.<String>emptyList(), "circle/video/v.mp4"));
        // Tapping the card of a video post must start the player on the video's full address built
        // from its stored path.
        Social.click(screen.card);
        VideoDetailActivity player = Social.started(screen, VideoDetailActivity.class);
        assertEquals("https://media.example/circle/video/v.mp4",
                shadowOf((VideoView) player.findViewById(R.id.vv)).getVideoURIString());
    }

    @Test
    public void anEmptyCommentIsNotSentAndASecondLikeIsTakenBack() {
        AccountApi.User me = TestSupport.signIn("13900051605", "Fickle");
        SocialApi.Post post = social.post(Social.other("13900051606", "Poster").id, "Hi", Collections.<String>emptyList(), "");
        open(post);
        menu(R.id.ll_comment);
        // Text of only spaces counts as empty, so no comment reaches the backend.
        write("   ");
        assertTrue(post.comments.isEmpty());

        menu(R.id.ll_praise);
        // is_zan "1" marks a liked post; liking again must set it back to "0" and remove the like
        // both on the backend and from the list.
        TestSupport.waitFor("like", () -> "1".equals(screen.dataBean.getIs_zan()));
        menu(R.id.ll_praise);
        TestSupport.waitFor("like taken back", () -> "0".equals(screen.dataBean.getIs_zan()));
        assertFalse(post.likes.contains(me.id));
        assertEquals(0, screen.zanAdapter.getData().size());
    }
}
