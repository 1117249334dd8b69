/*
 * Tests the conversation list fragment. The backend holds a single chat with Ann, labelled Annie,
 * and a group called Hikers, each with one message from Ann and an unread count for the user. Rows
 * are read back as title:content:unread strings. The tests drive reloads through
 * ChatListFragment.refreshDate, onResume and pull-up, and check that a message from the chat
 * socket updates both its row and the badge in MainActivity. The last test checks that a deleted
 * conversation stays hidden until it gets something new.
 */
package com.fenretra.heartwish.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.contacts.adapter.MessageAdapter;
import com.fenretra.heartwish.ui.contacts.entity.MessageListBean;
import com.fenretra.heartwish.ui.main.MainActivity;
import com.fenretra.im_lib.ChatPeer;
import com.fenretra.im_lib.ChatService;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AccountApi;
import standin.Backend;
import standin.ChatApi;

@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest {

    private final Backend backend = TestSupport.backend();
    private AccountApi.User me;
    private AccountApi.User ann;
    private ChatApi.Chat single;
    private ChatApi.Chat group;
    private ChatListFragment page;
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
        me = Contacts.actAs(Contacts.user("Me"));
        ann = Contacts.user("Ann");
        backend.contacts.befriend(me.id, ann.id, "Annie", "");
        single = backend.chat.single(me.id, ann.id);
        // Dates set the order: the group message at 2000 is newer than the single chat's at 1000,
        // so Hikers is listed first.
        say(single, "TEXT", "hello", 1000);
        single.unread.put(me.id, 3);
        group = backend.chat.create("2", "Hikers", ann.id, Arrays.asList(ann.id, me.id));
        say(group, "IMAGE", "trail.jpg", 2000);
        // Twelve unread messages, which the row's number view shows as "..." instead of a count.
        group.unread.put(me.id, 12);
        page = Contacts.page(ChatListFragment.class);
        host = page.getActivity();
        TestSupport.waitFor("conversations", () -> rows().size() == 2);
    }

    /**
     * The message is added straight to the backend chat with Ann as sender, and its date is stored
     * as a string.
     */
    private void say(ChatApi.Chat chat, String type, String content, long date) {
        Map<String, Object> message = new HashMap<>();
        message.put("sender", ann.id);
        message.put("type", type);
        message.put("content", content);
        message.put("date", String.valueOf(date));
        chat.messages.add(message);
    }

    private List<MessageListBean.DataBean> rows() {
        return ((MessageAdapter) page.mRecyclerView.getAdapter()).getData();
    }

    private List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (MessageListBean.DataBean row : rows()) {
            shown.add(row.getTitle() + ":" + row.getContent() + ":" + row.getNoreads());
        }
        return shown;
    }

    @Test
    public void conversationsShowTheirLastMessageAndUnreadCountAndOpen() {
        assertEquals("[Hikers:[图片]:12, Annie:hello:3]", shown().toString());
        Contacts.click(page.mRecyclerView, 0, 0);
        assertEquals("...", ((TextView) page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num)).getText());

        Contacts.click(page.mRecyclerView, 1, R.id.rl_content);
        Intent chat = Contacts.started(host, ChatActivity.class);
        assertEquals(String.valueOf(single.chatNo), chat.getStringExtra("chat_no"));
        assertEquals("Annie", chat.getStringExtra("title"));
        assertEquals(String.valueOf(ann.id), chat.getStringExtra("user_id"));
        // Opening the chat sets that row's unread count to "0".
        assertEquals("0", rows().get(1).getNoreads());

        page.getView().findViewById(R.id.ll_add_friend).performClick();
        Contacts.started(host, NewFriendsActivity.class);
        // Clicks are reset before each of the next clicks, and each Contacts.started call checks
        // the one screen that click opened.
        TestSupport.resetClicks();
        page.getView().findViewById(R.id.ll_fa_qun).performClick();
        Contacts.started(host, SelectContactActivity.class);

        TestSupport.resetClicks();
        page.getView().findViewById(R.id.chat_list_extra).performClick();
        TestSupport.resetClicks();
        // The extra button opens a popup window whose items are found through the application
        // shadow.
        shadowOf(host.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_add).performClick();
        Contacts.started(host, AddAttentionActivity.class);
        TestSupport.resetClicks();
        page.getView().findViewById(R.id.chat_list_extra).performClick();
        TestSupport.resetClicks();
        shadowOf(host.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_send_msg).performClick();
        Contacts.started(host, SelectContactActivity.class);
    }

    @Test
    public void reloadsStartAgainFromTheFirstPage() {
        // Ten more groups, all newer than the two from setUp, make twelve in total: a first page
        // of ten and a second page of two.
        for (int i = 0; i < 10; i++) {
            say(backend.chat.create("2", "Club " + i, ann.id, Arrays.asList(ann.id, me.id)), "TEXT", "hi", 3000 + i);
        }
        ChatListFragment.refreshDate();
        TestSupport.waitFor("the first page", () -> rows().size() == 10);
        TestSupport.pullUp(page.refreshLayout);
        TestSupport.waitFor("the second page", () -> rows().size() == 12);
        // Coming back to the page drops the second page and loads the first page again, and a
        // later push does the same.
        page.onResume();
        TestSupport.waitFor("the first page on coming back", () -> rows().size() == 10);
        TestSupport.pullUp(page.refreshLayout);
        TestSupport.waitFor("the second page again", () -> rows().size() == 12);
        ChatListFragment.refreshDate();
        TestSupport.waitFor("the first page on a push", () -> rows().size() == 10);
    }

    @Test
    public void aMessageFromTheChatClientUpdatesItsRowAndTheBadge() throws Exception {
        ServiceController<ChatService> service = ChatPeer.connectApp(me.id);
        // The group's unread count is set to zero, so the badge starts at the single chat's 3.
        group.unread.put(me.id, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatListFragment[] shown = new ChatListFragment[1];
        // The chat list is a child fragment of a MainActivity tab. The loop keeps the last resumed
        // one it finds and waits until that one shows both rows.
        TestSupport.waitFor("the chats page", () -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    shown[0] = child instanceof ChatListFragment && child.isResumed() ? (ChatListFragment) child : shown[0];
                }
            }
            return shown[0] != null && ((MessageAdapter) shown[0].mRecyclerView.getAdapter()).getData().size() == 2;
        });
        TestSupport.waitFor("the badge", () -> "3".equals(badges(main.getWindow().getDecorView()).trim()));
        ChatPeer peer = new ChatPeer(ann.id);
        // A voice message from Ann must raise Annie's unread count and the badge from 3 to 4 and
        // change the row's preview text.
        peer.sendText(single.chatNo, "AUDIO", "voice.amr");

        TestSupport.waitFor("the new message", () -> {
            MessageListBean.DataBean row = ((MessageAdapter) shown[0].mRecyclerView.getAdapter()).getData().get(1);
            return "Annie:[语音]:4".equals(row.getTitle() + ":" + row.getContent() + ":" + row.getNoreads());
        });
        assertEquals("4", badges(main.getWindow().getDecorView()).trim());
        peer.closeBlocking();
        service.destroy();
        // Waits until MainActivity's running OkGo calls are done and then waits once more, so
        // their replies arrive during this test.
        TestSupport.waitFor("the main screen's calls", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        TestSupport.waitFor("their answers", () -> true);
    }

    private static String badges(View view) {
        // Collects the text of each shown view with id tv_new_num in tree order, each followed by
        // a space, so one visible badge reads "3 " before it is trimmed.
        String shown = view.getId() == R.id.tv_new_num && view.isShown() ? ((TextView) view).getText() + " " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += badges(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    @Test
    public void aDeletedConversationStaysHiddenUntilSomethingNewArrives() {
        // Deletes the group, which is at position 0, through its delete button and the confirm
        // dialog.
        Contacts.click(page.mRecyclerView, 0, R.id.btnDelete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("deleted", () -> rows().size() == 1);

        List<MessageListBean.DataBean> before = rows();
        ChatListFragment.refreshDate();
        // Waits for a new data list object rather than a count, because the reload leaves the
        // count at one.
        TestSupport.waitFor("reloaded", () -> rows() != before);
        assertEquals("[Annie:hello:3]", shown().toString());

        say(group, "TEXT", "new trail", 3000);
        // A new message with 13 unread brings the group back, at the top, on the next reload.
        group.unread.put(me.id, 13);
        ChatListFragment.refreshDate();
        TestSupport.waitFor("back", () -> rows().size() == 2);
        assertEquals("[Hikers:new trail:13, Annie:hello:3]", shown().toString());
    }
}
