/*
 * Posts a system notification that opens the given Intent when tapped, using the application
 * context from App. A static counter supplies both the PendingIntent request code and the
 * notification id. On Android 8.0 and later, a low-importance channel is registered before the
 * builder is tied to it, and posting requires that order.
 */
package com.fenretra.heartwish.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;

public class NotificationUtil {
    private static final String TAG="NotificationUtil";
    /**
     * This counter is shared by all calls and serves as both the request code and the notification
     * id.
     */
    private static int mNotificationNum = 0;
    public static void showNotification(String title, String content, Intent intent){
        Context context = App.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The counter runs from 1 up to 100. The call after that increments it to 101, which this
        // check resets to 0. So the ids cycle through 0 to 100.
        mNotificationNum++;
        if (mNotificationNum > 100) {
            mNotificationNum = 0;
        }
        // A different request code for each notification keeps FLAG_UPDATE_CURRENT from replacing
        // the extras of a PendingIntent already attached to another visible notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getInstance(), mNotificationNum, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder mBuilder = new Notification.Builder(context);
        //8.0 及以上才需要创建 channel 对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建 channel 并添加进通知管理者中
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", "channel", NotificationManager.IMPORTANCE_LOW);
            //打印 channel 信息
            Log.i(TAG, mChannel.toString());
            // Registering the same channel id on every call does not add a second channel. It
            // keeps the one already registered.
            manager.createNotificationChannel(mChannel);
            //将 channelId 传入构造器
            mBuilder.setChannelId("my_channel_01");
        }
        mBuilder.setContentTitle(title)//标题
                .setContentText(content)  //内容
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_logo)  // 设置小图标
                .setDefaults(Notification.DEFAULT_ALL);  // 使用所有默认值，比如声音，震动，闪屏等等
        mBuilder.setContentIntent(pendingIntent);
        //发送通知
        if (manager != null) {
            // When the counter wraps and reuses an id, the new notification replaces any older one
            // with that id that is still shown.
            manager.notify(mNotificationNum, mBuilder.build());
        }

    }
}
