/*
 * Drives the app's JPush receiver with broadcasts named by JPush's actions, each carrying a JSON
 * extra. It checks three effects: notifications posted for chat messages, reloads requested from
 * the backend, and the activity started when a notification is opened. push() sends through the
 * Application and idles the main looper, so the receiver has run before any assertion.
 */
package com.fenretra.heartwish.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.contacts.ChatActivity;
import com.fenretra.heartwish.ui.main.MainActivity;
import com.fenretra.heartwish.ui.mine.msg.SysMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * A one-to-one chat message for chat 17. The first test sends it twice: once with no chat on
     * screen, and once with that chat open.
     */
    private static final String AMY = "{\"method\":\"from9r\",\"title\":\"Amy\",\"type\":\"2\",\"user_id\":\"7\",\"chat_no\":\"17\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String action, String extra) {
        app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an opened-notification extra with the given push_type and returns the class of the
     * activity the receiver started. getNextStartedActivity consumes that intent, so each call
     * sees only its own start.
     */
    private String opened(String type) {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"push_type\":\"" + type + "\",\"chat_no\":\"17\",\"chat_type\":\"1\",\"chat_title\":\"Amy\",\"user_id\":\"7\"}");
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void chatMessagesBecomeNotificationsUnlessThatChatIsOpen() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"method\":\"from9g\",\"title\":\"Hikers\",\"username\":\"Tom\",\"type\":\"0\",\"content\":\"hi\"}");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, AMY);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        // The two notifications are told apart by their title, Hikers marking the group one,
        // rather than by their position in the list.
        Notification group = shown.get(0).extras.getString(Notification.EXTRA_TITLE).equals("Hikers") ? shown.get(0) : shown.get(1);
        Notification single = group == shown.get(0) ? shown.get(1) : shown.get(0);
        assertEquals("Tom:hi", group.extras.getString(Notification.EXTRA_TEXT));

        // The intent saved in the single chat's PendingIntent carries chat_no 17; building
        // ChatActivity from it puts that chat on screen.
        Intent tap = shadowOf(single.contentIntent).getSavedIntent();
        assertEquals("17", tap.getStringExtra("chat_no"));
        Robolectric.buildActivity(ChatActivity.class, tap).setup();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, AMY);
        // The count must stay at two after the same message arrives while its chat is open.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aNotificationReloadsTheChatListNewFriendsAndUnreadCount() {
        TestSupport.signIn("13900000111", "Pia");
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> calls = TestSupport.backend().calls;
        List<String> reloads = Arrays.asList("/api/conversList", "/api/likesApply", "/api/likesMsgNoRead");
        // Waits for MainActivity's own first loads of the three endpoints, then records the call
        // count, so only requests made after the notification are checked.
        TestSupport.waitFor("the circle's pages", () -> calls.containsAll(reloads));
        int from = calls.size();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}");
        // Advancing the paused looper's clock by 100 ms lets work the receiver posted with a delay
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Copying the sublist first makes containsAll check a snapshot of the calls made since
        // from.
        TestSupport.waitFor("the reloads", () -> new ArrayList<>(calls.subList(from, calls.size())).containsAll(reloads));
    }

    @Test
    public void anOpenedNotificationRoutesByItsType() {
        // A registration-id broadcast with an empty extra must show exactly this toast.
        push(JPushInterface.ACTION_REGISTRATION_ID, "");
        assertEquals("JPush用户注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ChatActivity.class.getName(), opened("CHAT"));
        assertEquals(MainActivity.class.getName(), opened("LIKE"));
        assertEquals(SysMsgActivity.class.getName(), opened("SYSTEM"));
    }
}
