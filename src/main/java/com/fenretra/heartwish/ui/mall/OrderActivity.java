package com.fenretra.heartwish.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Skeleton of the order list, owned by the mall issue: only its start.
 */
public class OrderActivity extends AppCompatActivity {

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }
}
