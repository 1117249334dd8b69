package com.fenretra.heartwish.ui.mall;

import android.content.Context;
import android.content.Intent;

import com.fenretra.heartwish.ui.contacts.ChatActivity;

/**
 * The chat screen in shop mode: the shop's room, text sent to the shop's uid.
 */
public class ChatShopActivity extends ChatActivity {

    public static void start(Context context, String chatNo, String shopUid, String shopName) {
        Intent intent = new Intent(context, ChatShopActivity.class);
        intent.putExtra("chat_no", chatNo);
        intent.putExtra("uid", shopUid);
        intent.putExtra("title", shopName);
        context.startActivity(intent);
    }
}
