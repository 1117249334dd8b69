package com.fenretra.heartwish.ui.friendcircle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Skeleton of the report screen, owned by the social issue: only its start.
 */
public class ReportActivity extends AppCompatActivity {

    /**
     * @param type "1" a wish, "2" a post, "3" a user
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
