/*
 * Shows a cover image over a VideoView and starts playback once the video is prepared. A playback
 * error closes the screen. The cover and video strings travel as intent extras.
 */
package com.fenretra.heartwish.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseActivity;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.io.File;

/**
 * Plays one video full screen: its cover until playback starts, then the video with controls.
 * The video is a stored key, a URL or a local path.
 */
public class VideoDetailActivity extends BaseActivity {

    public static void startActivity(Context context, String cover, String video) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        final ImageView cover = findViewById(R.id.iv_cover);
        ImageLoadUtil.loadCover(cover, getIntent().getStringExtra("cover"));
        String video = getIntent().getStringExtra("video");
        VideoView player = findViewById(R.id.vv);
        player.setMediaController(new MediaController(this));
        // The cover hides only when the player reports prepared, so it stays visible while the
        // video buffers.
        player.setOnPreparedListener(mp -> {
            cover.setVisibility(View.GONE);
            player.start();
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        player.setOnErrorListener((mp, what, extra) -> {
            finish();
            return true;
        });
        // A value starting with "/" is played as a local file; anything else goes through
        // ImageLoadUtil.fullUrl and is parsed as a URI.
        player.setVideoURI(video != null && video.startsWith("/") ? Uri.fromFile(new File(video))
                : Uri.parse(ImageLoadUtil.fullUrl(video)));
    }
}
