/*
 * Drives the contact screens for searching users, sending a friend request and accepting one,
 * against the in-process backend that Contacts and TestSupport share. Each test logs in a newly
 * created account in setUp and seeds other users or requests directly on the backend. It opens the
 * screen through Contacts.open, so the screen receives the Intent its own start method builds. It
 * then clicks through the screen and waits for asynchronous loads with TestSupport.waitFor.
 * Finally it checks both the screen's adapter data and the backend's records.
 */
package com.fenretra.heartwish.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.contacts.adapter.AddAttentionAdapter;
import com.fenretra.heartwish.ui.contacts.adapter.NewFriendAdapter;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.utils.ConstantUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AccountApi;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    /**
     * The tests read this backend's contacts and chat records to check what the screens sent.
     */
    private final Backend backend = TestSupport.backend();
    private AccountApi.User me;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
        // Every test runs as a new account, so friends and requests made by earlier tests do not
        // show up here.
        me = Contacts.actAs(Contacts.user("Me"));
    }

    @Test
    public void searchFindsUsersByNicknameAndOpensOne() {
        // Both nicknames start with "Quill" while the search text is "quill", so the wait for
        // exactly two results needs the search to match both despite the case difference.
        Contacts.user("Quill One");
        AccountApi.User two = Contacts.user("Quill Two");
        AddAttentionActivity screen = Contacts.open(AddAttentionActivity.class, AddAttentionActivity::startActivity);
        ((EditText) screen.findViewById(R.id.search_et)).setText("quill");
        screen.findViewById(R.id.tv_send).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The search runs asynchronously, so the adapter is polled until both matches are in.
        TestSupport.waitFor("results", () -> ((AddAttentionAdapter) list.getAdapter()).getData().size() == 2);

        // The assertion below expects the row at position 1 to be Quill Two.
        Contacts.click(list, 1, 0);
        // The chosen user reaches the detail screen as a Serializable extra under the key
        // "serach_userinfo"; its id is compared as a string.
        UserInfo.DataBean picked = (UserInfo.DataBean) Contacts.started(screen, UserDetailActivity.class).getSerializableExtra("serach_userinfo");
        assertEquals(String.valueOf(two.id), picked.getUserId());
    }

    @Test
    public void aRequestCarriesItsMessageAndNote() {
        AccountApi.User ann = Contacts.user("Ann");
        // A hand-built card carrying only Ann's id and nickname is enough for the detail screen to
        // address a request to her.
        UserInfo.DataBean card = new UserInfo.DataBean();
        card.setUserId(String.valueOf(ann.id));
        card.setNickname("Ann");
        UserDetailActivity screen = Contacts.open(UserDetailActivity.class, from -> UserDetailActivity.startActivity(from, card));
        screen.etValidation.setText("Hi, it's me");
        screen.etNote.setText("Annie");
        // tvMore sends the request; the screen finishes only after the send succeeds, which is
        // what the wait watches.
        screen.tvMore.performClick();
        TestSupport.waitFor("sent", screen::isFinishing);

        assertEquals("Friend request sent", ShadowToast.getTextOfLatestToast());
        // Exactly one pending request must exist for Ann, so a doubled send would fail here.
        assertEquals(1, backend.contacts.pendingRequests(ann.id));
    }

    @Test
    public void acceptingARequestMakesFriendsWithAChat() {
        AccountApi.User ann = Contacts.user("Ann");
        // The request goes from Ann to me, with a message and the note "Boss", seeded on the
        // backend so the screen only has to load it.
        backend.contacts.ask(ann.id, me.id, "Hi, it's Ann", "Boss");
        NewFriendsActivity screen = Contacts.open(NewFriendsActivity.class, NewFriendsActivity::startActivity);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestSupport.waitFor("request", () -> ((NewFriendAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("Hi, it's Ann", ((NewFriendAdapter) list.getAdapter()).getData().get(0).getRemark());

        // Clicks the tv_through child view of the only row, not the row itself.
        Contacts.click(list, 0, R.id.tv_through);
        // The row's status must become "2" after the accept call returns and the list reloads.
        TestSupport.waitFor("agreed", () -> "2".equals(((NewFriendAdapter) list.getAdapter()).getData().get(0).getStatus()));
        assertTrue(backend.contacts.areFriends(me.id, ann.id));
        // The note sent with the request is the label expected for the new friendship, and
        // accepting must also create a one-to-one chat.
        assertEquals("Boss", backend.contacts.labelOf(ann.id, me.id));
        assertNotNull(backend.chat.single(me.id, ann.id));
        assertTrue(ConstantUtil.isAgreeFriendState());

        // A second request, from a new user with an empty message and note, arrives while the
        // screen is open; NewFriendFragment.refrshData(0) must make the open list reload to hold
        // both.
        backend.contacts.ask(Contacts.user("Cy").id, me.id, "", "");
        NewFriendFragment.refrshData(0);
        TestSupport.waitFor("pushed request", () -> ((NewFriendAdapter) list.getAdapter()).getData().size() == 2);
    }
}
