package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Skeleton of the chat screen, owned by the chat issue: only its start.
 */
public class ChatActivity extends AppCompatActivity {

    public static void start(Context context, String chatNo, String chatType, String title, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_no", chatNo);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("title", title);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }
}
