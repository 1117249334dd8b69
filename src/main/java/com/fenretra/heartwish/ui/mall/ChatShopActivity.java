package com.fenretra.heartwish.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Skeleton of the shop chat screen, owned by the chat issue: only its start.
 */
public class ChatShopActivity extends AppCompatActivity {

    public static void start(Context context, String chatNo, String shopUid, String shopName) {
        Intent intent = new Intent(context, ChatShopActivity.class);
        intent.putExtra("chat_no", chatNo);
        intent.putExtra("uid", shopUid);
        intent.putExtra("title", shopName);
        context.startActivity(intent);
    }
}
