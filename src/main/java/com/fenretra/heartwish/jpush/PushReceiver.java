/*
 * Turns JPush broadcasts into app actions according to the intent action. A custom message becomes
 * a local notification. A received push notification refreshes the chat list, friend circle and
 * new-friend screens. An opened notification starts the screen named by push_type. Every branch
 * except registration reads its data from the JSON in EXTRA_EXTRA. The public static cuurUserId
 * holds state outside any receiver instance, and an incoming single-chat message is compared
 * against it.
 */
package com.fenretra.heartwish.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.ChatActivity;
import com.fenretra.heartwish.ui.contacts.ChatListFragment;
import com.fenretra.heartwish.ui.contacts.NewFriendFragment;
import com.fenretra.heartwish.ui.main.FriendCircleFragment;
import com.fenretra.heartwish.ui.main.MainActivity;
import com.fenretra.heartwish.ui.mine.msg.SysMsgActivity;
import com.fenretra.heartwish.utils.HandlerUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LogUtil;
import com.fenretra.heartwish.utils.Logger;
import com.fenretra.heartwish.utils.NotificationUtil;
import com.fenretra.heartwish.utils.ToastUtil;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    private static final String VIDEO_TALK = "inviteVideo";

    public static final int ID = -1;

    /**
     * Commands returned by JsonUtil.getSocketCmd. Only the group and single chat commands set a
     * title and content; add-friend and video invite reach the switch and produce nothing.
     */
    private static final String CHAT_SHOP = "from9f";
    private static final String CHAT_GROUP = "from9g";
    private static final String CHAT_SINGLE = "from9r";

    private static final String ADD_FRIEND = "addfriend";

    private NotificationManager nm;


    private static int mNotificationNum;
    /**
     * Compared with user_id of an incoming single-chat message; when they match, no notification
     * is shown. Starts at -1.
     */
    public static int cuurUserId = -1;
    public static int cuurGroupId = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();

        // This JSON is the same EXTRA_EXTRA that processCustomMessage reads again; here it feeds
        // the notification-opened branch.
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Logger.d(TAG, "JPush用户注册成功");
            ToastUtil.showShortDebug(context, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");
            ToastUtil.showShortDebug(context, "接受到推送下来的自定义消息");
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");
            ToastUtil.showShortDebug(context, "接受到推送下来的通知");
            ChatListFragment.refreshDate();
            FriendCircleFragment.changeType();
            NewFriendFragment.refrshData(0);
            // After the screen refreshes, a runnable posted with a 100 ms delay sends `what` = 1
            // to the handler returned by HandlerUtil.getHandler(); that handler decides what 1
            // means.
            HandlerUtil.getHandler(context).postDelayed(new HandlerUtil.MyRunnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    HandlerUtil.getHandler().sendMessage(msg);
                }
            }, 100);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            // CHAT opens ChatActivity with chat_no, chat_type, chat_title and user_id from the
            // same JSON. LIKE opens MainActivity with "3". SYSTEM opens SysMsgActivity. Any other
            // value opens nothing.
            String push_type = JsonUtil.getStringByKey("push_type", extra);
            LogUtil.i("push_type: " + push_type);
            // A receiver's context starts screens only in a new task.
            context = new ContextWrapper(context) {
                @Override
                public void startActivity(Intent intent) {
                    super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            };
            switch (push_type) {
                case "CHAT":
                    ChatActivity.start(context, JsonUtil.getStringByKey("chat_no", extra), JsonUtil.getStringByKey("chat_type", extra), JsonUtil.getStringByKey("chat_title", extra), JsonUtil.getStringByKey("user_id", extra));
                    break;
                case "LIKE":
                    MainActivity.start(context, "3");
                    break;
                case "SYSTEM":
                    SysMsgActivity.start(context);
                    break;
            }
        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Builds a notification from a custom message only when both title and content end up
     * non-empty. A null command returns before anything is built.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Logger.d(TAG, "message:   " + message);
        String cmd = JsonUtil.getSocketCmd(message);
        if (cmd == null) {
            return;
        }
        String title = null;
        String content = null;
        // Only the single-chat case sets a class and extras on this intent; a group-chat
        // notification gets it empty.
        Intent target = new Intent();
        switch (cmd) {
            case CHAT_GROUP:
                title = JsonUtil.getStringByKey("title", message);
                // The sender name is prefixed only when there is preview text. For example,
                // username "u1" with type "2" gives "u1:" followed by the R.string.pic text; type
                // "3" leaves content null, so no notification is shown.
                String ntfMsg = getNtfMsgByType(context, message);
                if (!TextUtils.isEmpty(ntfMsg))
                    content = JsonUtil.getStringByKey("username", message) + ":" + ntfMsg;
                break;
            case CHAT_SINGLE:
                LogUtil.i("有消息发送过来了----");
                target.setClass(App.getInstance(), ChatActivity.class);
                title = JsonUtil.getStringByKey("title", message);
                content = getNtfMsgByType(context, message);
                // Parsed only to compare against cuurUserId; the extras below carry user_id as a
                // String, under the names ChatActivity reads.
                int id = Integer.parseInt(JsonUtil.getStringByKey("user_id", message));


                target.putExtra("user_id", JsonUtil.getStringByKey("user_id", message));
                target.putExtra("aavatar", JsonUtil.getStringByKey("avatar", message));
                target.putExtra("title", JsonUtil.getStringByKey("title", message));
                target.putExtra("chat_no", JsonUtil.getStringByKey("chat_no", message));
                // A single-chat target always has chat_type "1", whatever the message says.
                target.putExtra("chat_type", "1");
                // No notification while the chat with this user is already open
                if (cuurUserId == id) {
                    return;
                }
                break;
            case ADD_FRIEND:
                break;
            case VIDEO_TALK:
                break;
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content))
            showNotification(title, content, target);
    }

    private void showNotification(String title, String content, Intent target) {
        NotificationUtil.showNotification(title, content, target);
    }

    /**
     * Maps the message type to preview text. Types "0" and "1" use the content field. Types "2",
     * "4" and "6" use localized labels. Types "3", "5" and "7" to "11" give null. An unknown type
     * gives "", and a missing type gives null. Both null and "" stop the notification in
     * processCustomMessage.
     */
    private String getNtfMsgByType(Context context, String message) {
        String type = JsonUtil.getStringByKey("type", message);

        if (TextUtils.isEmpty(type)) return null;
        String content = null;

        switch (type) {
            case "0":
                content = JsonUtil.getStringByKey("content", message);
                break;
            case "1":
                content = JsonUtil.getStringByKey("content", message);
                break;
            case "2":
                content = context.getString(R.string.pic);
                break;
            case "4":
                content = context.getString(R.string.video);
                break;
            case "6":
                content = context.getString(R.string.location);
                break;
            case "3":
            case "5":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
                break;
            default:
                content = "";
                break;
        }
        return content;
    }
}
