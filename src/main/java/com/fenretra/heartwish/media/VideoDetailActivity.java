package com.fenretra.heartwish.media;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Skeleton of the video screen, owned by the social issue: only its start.
 */
public class VideoDetailActivity extends AppCompatActivity {

    public static void startActivity(Context context, String cover, String video) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }
}
