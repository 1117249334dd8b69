/*
 * Robolectric tests of the user card screen opened with a user id. The first test covers a
 * stranger's card with its photos, avatar preview, more info and posts; the second sends a friend
 * request; the third covers a friend's card with chat, relabel and delete. open builds the
 * activity and waits until dataBean is loaded, so tests read views only after the card data has
 * arrived. Screens the card starts are checked through Robolectric's started-intent queue. Some of
 * them, the posts list and the label editor, are built from that intent with Social.started to
 * carry the flow further.
 */
package com.fenretra.heartwish.ui.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.entity.ChatListDelete;
import com.fenretra.heartwish.ui.contacts.SetLabelActivity;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AccountApi;
import standin.SocialApi;

@RunWith(RobolectricTestRunner.class)
public class UserMatchActivityTest {

    /**
     * Read when JUnit builds the test instance, which happens once per test.
     */
    private final SocialApi social = TestSupport.backend().social;
    private UserMatchActivity screen;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
    }

    private void open(AccountApi.User user) {
        screen = Robolectric.buildActivity(UserMatchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserMatchActivity.class).putExtra("id", String.valueOf(user.id))).setup().get();
        // dataBean stays null until the card's request answers.
        TestSupport.waitFor("card", () -> screen.dataBean != null);
    }

    @Test
    public void showsTheCardAndOpensTheirPostsMoreInfoAndAvatar() {
        TestSupport.signIn("13900051801", "Visitor");
        AccountApi.User stranger = Social.other("13900051802", "Stranger");
        stranger.avatar = "avatar/s.jpg";
        // The older post has two pictures and the newer one has one.
        social.post(stranger.id, "Old", Arrays.asList("circle/image/1.jpg", "circle/image/2.jpg"), "");
        SocialApi.Post newest = social.post(stranger.id, "New", Collections.singletonList("circle/image/3.jpg"), "");
        open(stranger);
        assertEquals("Stranger", screen.tvName.getText().toString());
        // Images are listed newest post first, each post keeping its own order: 3.jpg, then 1.jpg
        // and 2.jpg.
        assertEquals(Arrays.asList("circle/image/3.jpg", "circle/image/1.jpg", "circle/image/2.jpg"), screen.dataBean.getImages());
        // A stranger's card shows the add button and no label row.
        assertEquals(View.VISIBLE, screen.tvAdd.getVisibility());
        assertEquals(View.GONE, screen.rlLabel.getVisibility());

        Social.click(screen.civAvatar);
        // The preview screen gets a full URL built from the avatar key, not the bare key.
        assertEquals("https://oss.example/avatar/s.jpg",
                shadowOf(screen).getNextStartedActivity().getStringExtra("PreviewSinglePicActivity"));
        Social.click(screen.findViewById(R.id.rl_more));
        // rl_more starts a screen carrying the stranger's id.
        assertEquals(String.valueOf(stranger.id), shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        Social.click(screen.findViewById(R.id.ll_circle));
        // Built from the started intent so the posts screen loads its own list.
        PersonCircleActivity posts = Social.started(screen, PersonCircleActivity.class);
        // Both of the stranger's posts are listed, newest first.
        TestSupport.waitFor("their posts", () -> posts.adapter.getData().size() == 2);
        assertEquals(String.valueOf(newest.id), posts.adapter.getItem(0).getDynamic_id());
    }

    @Test
    public void asksAStrangerToBeAFriend() {
        AccountApi.User me = TestSupport.signIn("13900051803", "Asker");
        AccountApi.User stranger = Social.other("13900051804", "Asked");
        open(stranger);
        Social.click(screen.tvAdd);
        // Success shows as a toast; the request is left pending, so the two are not friends yet.
        TestSupport.waitFor("request", () -> "Friend request sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestSupport.backend().contacts.pendingRequests(stranger.id));
        assertFalse(TestSupport.backend().contacts.areFriends(me.id, stranger.id));
    }

    @Test
    public void aFriendsCardChatsRelabelsAndDeletes() {
        AccountApi.User me = TestSupport.signIn("13900051805", "Pal");
        AccountApi.User friend = Social.other("13900051806", "Buddy");
        // Made friends with the label Old buddy, which the card shows.
        TestSupport.backend().contacts.befriend(me.id, friend.id, "Old buddy", "");
        open(friend);
        assertEquals("Old buddy", screen.tvLabel.getText().toString());
        assertEquals(View.VISIBLE, screen.tvSend.getVisibility());
        assertEquals(View.VISIBLE, screen.rlLabel.getVisibility());
        // A friend's card shows send and the label row but not add.
        assertEquals(View.GONE, screen.tvAdd.getVisibility());

        // The chat number of the one-to-one chat between me and the friend.
        String chatNo = String.valueOf(TestSupport.backend().chat.single(me.id, friend.id).chatNo);
        // Marks that chat as deleted in the locally kept list, so the send tap must take it off
        // again.
        LoginUserManager.saveDel(new Gson().fromJson("{\"data\":[{\"chatNo\":\"" + chatNo + "\"}]}", ChatListDelete.class));
        // Send opens the chat with its number and the friend's label as title, and empties the
        // deleted list.
        Social.click(screen.tvSend);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(chatNo, chat.getStringExtra("chat_no"));
        assertTrue(LoginUserManager.getDel().getData().isEmpty());
        assertEquals("Old buddy", chat.getStringExtra("title"));

        Social.click(screen.rlLabel);
        // The label editor is built from the started intent, its note field is filled, and tv_more
        // saves it.
        SetLabelActivity label = Social.started(screen, SetLabelActivity.class);
        ((EditText) label.findViewById(R.id.et_note)).setText("Best buddy");
        Social.click(label.findViewById(R.id.tv_more));
        // The card's label changes once the save answers, and the backend holds the new label.
        TestSupport.waitFor("label", () -> "Best buddy".equals(screen.tvLabel.getText().toString()));
        assertEquals("Best buddy", TestSupport.backend().contacts.labelOf(me.id, friend.id));

        // Delete opens a confirm dialog; its positive button removes the friendship and finishes
        // the card.
        Social.click(screen.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("deleted", screen::isFinishing);
        assertFalse(TestSupport.backend().contacts.areFriends(me.id, friend.id));
    }
}
