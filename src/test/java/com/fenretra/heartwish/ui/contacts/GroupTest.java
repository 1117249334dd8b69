/*
 * Exercises the group chat screens: listing my groups, creating one from picked friends, inviting
 * and removing members, and renaming a group and writing its notice, plus the refusals a non-owner
 * gets. setUp logs in a new account and befriends two others, bee with the label "Bee" and cee
 * with none. It then creates a type "2" group "Hikers" owned by me, with me and bee as members.
 * Tests open each screen through Contacts.open, act on it, and wait for it to finish or to show a
 * toast. They then read the group's members, title and notice off the same backend Chat object the
 * screens' requests change. Contacts.Events records the CommonMsg events the screens post, so
 * their codes and titles can be checked in posting order.
 */
package com.fenretra.heartwish.ui.contacts;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.ui.contacts.adapter.GroupAdapter;
import com.fenretra.heartwish.ui.contacts.adapter.SelectContactsAdapter;
import com.fenretra.heartwish.ui.contacts.entity.GroupInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.AccountApi;
import standin.Backend;
import standin.ChatApi;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    private final Backend backend = TestSupport.backend();
    private AccountApi.User me;
    private AccountApi.User bee;
    private AccountApi.User cee;
    private ChatApi.Chat group;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
        me = Contacts.actAs(Contacts.user("Me"));
        // bee and cee are both my friends, but only bee starts in the group, so cee is the one
        // left to invite.
        bee = Contacts.user("bee");
        cee = Contacts.user("cee");
        // bee gets a label and cee does not; the group-creation test expects the title to use the
        // label where there is one and the nickname otherwise.
        backend.contacts.befriend(me.id, bee.id, "Bee", "");
        backend.contacts.befriend(me.id, cee.id, "", "");
        // The member order given here is the order the later assertions on group.members build on.
        group = backend.chat.create("2", "Hikers", me.id, Arrays.asList(me.id, bee.id));
    }

    /**
     * Screens receive the chat number as a string extra, so the tests convert it the same way.
     */
    private static String chatNo(ChatApi.Chat chat) {
        return String.valueOf(chat.chatNo);
    }

    @Test
    public void myGroupsOpenTheirChat() {
        GroupActivity screen = Contacts.open(GroupActivity.class, GroupActivity::startActivity);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // This new account has only the group from setUp, so the list should settle at one row.
        TestSupport.waitFor("groups", () -> ((GroupAdapter) list.getAdapter()).getData().size() == 1);

        Contacts.click(list, 0, 0);
        Intent chat = Contacts.started(screen, ChatActivity.class);
        assertEquals(chatNo(group), chat.getStringExtra("chat_no"));
        // The chat screen is started with the group's number and its type "2", both as string
        // extras.
        assertEquals("2", chat.getStringExtra("chat_type"));
    }

    @Test
    public void pickingTwoFriendsStartsAGroupChat() {
        SelectContactActivity screen = Contacts.open(SelectContactActivity.class, SelectContactActivity::startActivity);
        TestSupport.waitFor("friends", () -> ((SelectContactsAdapter) screen.recyclerView.getAdapter()).getData().size() == 2);
        Contacts.click(screen.recyclerView, 0, 0);
        // Picking both friend rows and confirming must create a new group; the screen then
        // finishes and starts the chat screen with the new chat's number.
        Contacts.click(screen.recyclerView, 1, 0);
        screen.tvMore.performClick();
        TestSupport.waitFor("group made", screen::isFinishing);
        Intent chat = Contacts.started(screen, ChatActivity.class);

        ChatApi.Chat made = backend.chat.get(chat.getStringExtra("chat_no"));
        assertEquals("Me,Bee,cee", made.title);
        assertEquals(Arrays.asList(me.id, bee.id, cee.id), made.members);
        assertEquals(me.id, made.ownerId);
    }

    @Test
    public void invitingLocksTheMembersAlreadyIn() {
        // Registered before the screen opens, so events posted during the invite are captured.
        Contacts.Events events = new Contacts.Events();
        // The ids of the current members go to the picker, which must mark those rows as already
        // in.
        ArrayList<String> members = new ArrayList<>(Arrays.asList(String.valueOf(me.id), String.valueOf(bee.id)));
        SelectContactActivity screen = Contacts.open(SelectContactActivity.class,
                from -> SelectContactActivity.startActivity(from, members, chatNo(group)));
        SelectContactsAdapter adapter = (SelectContactsAdapter) screen.recyclerView.getAdapter();
        TestSupport.waitFor("friends", () -> adapter.getData().size() == 2);
        // Select value "2" marks a locked row; the same check after the click shows that clicking
        // a locked row does not change it.
        assertEquals("2", adapter.getData().get(0).getSelect());

        Contacts.click(screen.recyclerView, 0, 0);
        assertEquals("2", adapter.getData().get(0).getSelect());
        // The other row is cee, the only friend not yet a member; confirming must add cee to the
        // existing group rather than create a new one.
        Contacts.click(screen.recyclerView, 1, 0);
        screen.tvMore.performClick();
        TestSupport.waitFor("invited", screen::isFinishing);
        // cee is appended after the existing members.
        assertEquals(Arrays.asList(me.id, bee.id, cee.id), group.members);
        // The first event posted carries code 3, the same code the removal test expects.
        assertEquals(3, events.got.get(0).getCode());
    }

    @Test
    public void theOwnerRemovesMembers() {
        // cee is added directly on the backend so the group has three members before one is
        // removed.
        group.members.add(cee.id);
        Contacts.Events events = new Contacts.Events();
        QunDelActivity screen = Contacts.open(QunDelActivity.class,
                from -> QunDelActivity.startActivity(from, members(me, bee, cee), chatNo(group)));
        // The assertion below expects this first row to be bee, so after confirming, me and cee
        // are left.
        Contacts.click(screen.recyclerView, 0, 0);
        // tvMore only asks for confirmation; nothing is removed until the dialog's positive button
        // is pressed.
        screen.tvMore.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("removed", screen::isFinishing);

        assertEquals(Arrays.asList(me.id, cee.id), group.members);
        assertEquals(3, events.got.get(0).getCode());
    }

    @Test
    public void theOwnerRenamesTheGroupAndWritesItsNotice() {
        // One recorder collects the rename event and then the notice event, in that order.
        Contacts.Events events = new Contacts.Events();
        EditGroupTitleActivity title = Contacts.open(EditGroupTitleActivity.class,
                from -> EditGroupTitleActivity.startActivity(from, chatNo(group), group.title));
        // The title screen starts filled in with the current title passed in its Intent.
        assertEquals("Hikers", ((EditText) title.findViewById(R.id.et_note)).getText().toString());
        ((EditText) title.findViewById(R.id.et_note)).setText("Trail crew");
        title.findViewById(R.id.tv_more).performClick();
        TestSupport.waitFor("renamed", title::isFinishing);

        GroupNoticeActivity notice = Contacts.open(GroupNoticeActivity.class,
                from -> GroupNoticeActivity.startActivity(from, group.notice, chatNo(group)));
        ((EditText) notice.findViewById(R.id.et_note)).setText("Meet at 8");
        notice.findViewById(R.id.tv_more).performClick();
        TestSupport.waitFor("noticed", notice::isFinishing);

        assertEquals("Trail crew", group.title);
        assertEquals("Meet at 8", group.notice);
        // The rename event carries the new title, and the notice event that follows it has code 4.
        assertEquals("Trail crew", events.got.get(0).getTitle());
        assertEquals(4, events.got.get(1).getCode());
    }

    @Test
    public void onlyTheOwnerChangesAGroup() {
        group.members.add(cee.id);
        // bee is a member but not the owner, so both screens now send their requests as a
        // non-owner.
        Contacts.actAs(bee);
        EditGroupTitleActivity title = Contacts.open(EditGroupTitleActivity.class,
                from -> EditGroupTitleActivity.startActivity(from, chatNo(group), group.title));
        ((EditText) title.findViewById(R.id.et_note)).setText("Mine now");
        title.findViewById(R.id.tv_more).performClick();
        // The backend refuses, and the screen shows the owner-only toast instead of finishing.
        TestSupport.waitFor("refused", () -> "Only the group owner can do this".equals(ShadowToast.getTextOfLatestToast()));

        QunDelActivity remove = Contacts.open(QunDelActivity.class,
                from -> QunDelActivity.startActivity(from, members(me, bee, cee), chatNo(group)));
        // Whichever row is picked, a non-owner's removal must be refused and the member list must
        // stay as it was.
        Contacts.click(remove.recyclerView, 1, 0);
        remove.tvMore.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The title refusal was the first toast, so the count reaching two marks this second
        // refusal.
        TestSupport.waitFor("refused", () -> ShadowToast.shownToastCount() == 2);

        assertEquals("Hikers", group.title);
        assertEquals(Arrays.asList(me.id, bee.id, cee.id), group.members);
    }

    /**
     * Builds the member beans the removal screen takes, using each user's id as a string and
     * nickname as the label, in argument order.
     */
    private static ArrayList<GroupInfoBean.DataBean.ChatUsersBean> members(AccountApi.User... users) {
        ArrayList<GroupInfoBean.DataBean.ChatUsersBean> list = new ArrayList<>();
        for (AccountApi.User user : users) {
            GroupInfoBean.DataBean.ChatUsersBean bean = new GroupInfoBean.DataBean.ChatUsersBean();
            bean.setUid(String.valueOf(user.id));
            bean.setLabel(user.nickname);
            list.add(bean);
        }
        return list;
    }
}
