package com.fenretra.heartwish.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import standin.AccountApi;
import standin.Backend;
import standin.ChatApi;

@RunWith(RobolectricTestRunner.class)
public class QunliaoDetailActivityTest {

    private final Backend backend = TestSupport.backend();
    private AccountApi.User me;
    private AccountApi.User bee;
    private AccountApi.User cee;
    private ChatApi.Chat group;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
        me = Contacts.actAs(Contacts.user("Me"));
        bee = Contacts.user("bee");
        cee = Contacts.user("cee");
        backend.contacts.befriend(me.id, bee.id, "Bee", "");
        // All three are members from the start, and only bee is my friend.
        group = backend.chat.create("2", "Hikers", me.id, Arrays.asList(me.id, bee.id, cee.id));
    }

    /**
     * The group screen as the chat screen opens it.
     */
    private QunliaoDetailActivity open(int cells) {
        // The extras are the chat number, chat type "2", and the title under PreConst.group_title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QunliaoDetailActivity.class)
                .putExtra("chat_no", String.valueOf(group.chatNo)).putExtra("chat_type", "2")
                .putExtra(PreConst.group_title, group.title);
        QunliaoDetailActivity screen = Robolectric.buildActivity(QunliaoDetailActivity.class, intent).setup().get();
        // The adapter is set only once the members have loaded asynchronously.
        TestSupport.waitFor("members", () -> screen.recyclerView.getAdapter() != null);
        // For the owner, 5 is the three members plus an add cell and a delete cell (positions 3
        // and 4 below); a plain member sees 4.
        assertEquals(cells, screen.recyclerView.getAdapter().getItemCount());
        return screen;
    }

    @Test
    public void theOwnerManagesTheGroupAndDissolvesIt() {
        QunliaoDetailActivity screen = open(5);
        assertEquals(View.VISIBLE, screen.ivMore.getVisibility());
        assertEquals(View.VISIBLE, screen.llNotice.getVisibility());
        // The two member cells after mine must open different profile screens, UserInfoActivity
        // for the first and UserDetailActivity for the second.
        Contacts.click(screen.recyclerView, 1, R.id.content);
        Contacts.started(screen, UserInfoActivity.class);
        Contacts.click(screen.recyclerView, 2, R.id.content);
        Contacts.started(screen, UserDetailActivity.class);
        Contacts.click(screen.recyclerView, 3, R.id.ivAdd);
        // The add cell passes every current member's id, as a string and in member order, to the
        // picker.
        assertEquals(Arrays.asList(String.valueOf(me.id), String.valueOf(bee.id), String.valueOf(cee.id)),
                Contacts.started(screen, SelectContactActivity.class).getStringArrayListExtra(PreConst.selectIds));
        Contacts.click(screen.recyclerView, 4, R.id.ivDel);
        Contacts.started(screen, QunDelActivity.class);
        screen.ivMore.performClick();
        Contacts.started(screen, EditGroupTitleActivity.class);
        TestSupport.resetClicks();
        screen.findViewById(R.id.tv_notice).performClick();
        Contacts.started(screen, GroupNoticeActivity.class);
        // Code 5 with a title is posted straight to the bus, and the title bar must change without
        // reopening the screen.
        CommonMsg renamed = new CommonMsg(5);
        renamed.setTitle("Trail crew");
        EventBus.getDefault().post(renamed);
        assertEquals("Trail crew", screen.titleTitle.getText().toString());

        TestSupport.resetClicks();
        // For the owner this button dissolves the group: the screen must head to MainActivity and
        // the group must end up with no members.
        screen.btnDetermine.performClick();
        TestSupport.waitFor("home", () -> wentHome(screen));
        assertEquals(Collections.emptyList(), group.members);
    }

    private static boolean wentHome(QunliaoDetailActivity screen) {
        // peekNextStartedActivity leaves the Intent in place, so repeated polls inside waitFor do
        // not consume it.
        Intent next = shadowOf(screen).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void aMemberHasNoOwnerControlsAndLeaves() {
        Contacts.actAs(bee);
        QunliaoDetailActivity screen = open(4);
        assertEquals(View.GONE, screen.ivMore.getVisibility());
        assertEquals(View.GONE, screen.llNotice.getVisibility());
        // For a member the same button is labelled as leaving the group.
        assertEquals(screen.getString(R.string.exit_group), screen.btnDetermine.getText().toString());

        screen.btnDetermine.performClick();
        TestSupport.waitFor("home", () -> wentHome(screen));
        // Leaving removes only bee, and the remaining members keep their order.
        assertEquals(Arrays.asList(me.id, cee.id), group.members);
    }

    @Test
    public void leavingAGroupThatRemovedYouIsRefused() {
        Contacts.actAs(bee);
        QunliaoDetailActivity screen = open(4);
        // The Integer cast selects List.remove(Object), so bee's id is removed rather than the
        // element at index bee.id; this happens after the screen has loaded.
        group.members.remove((Integer) bee.id);
        screen.btnDetermine.performClick();
        // The backend's refusal shows as a toast, and the screen does not go home.
        TestSupport.waitFor("the refusal", () -> "No such chat".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wentHome(screen));
    }
}
