/*
 * Shows one picture full screen. Both start methods pass a path or URL in an intent extra keyed by
 * TAG. initView reads that extra and loads it into a PhotoView with Glide, and tapping the picture
 * closes the screen. The three-argument start prefers a locally saved chat copy over the remote
 * copy.
 */
package com.fenretra.heartwish.media;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseActivity;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;

public class PreviewSinglePicActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PreviewSinglePicActivity";
    String uri;
    PhotoView pv;

    public static void startPreviewPic(Context context, String uri) {
        Intent intent = new Intent(context, PreviewSinglePicActivity.class);
        // The key is the TAG string, and initView reads the extra back under the same key.
        intent.putExtra(TAG, uri);
        context.startActivity(intent);
    }

    /**
     * A chat picture: its copy saved under Wish/ChatImage/&lt;userId&gt;/ once downloaded, else its
     * key on the chat media host.
     */
    public static void startPreviewPic(Context context, String content, String userId) {
        // For example, content "a/b/c.jpg" and userId "7" give the file c.jpg under
        // Wish/ChatImage/7/ in external storage. With no "/" in content, lastIndexOf returns -1,
        // so the whole string is used as the file name.
        File saved = new File(Environment.getExternalStorageDirectory().getPath() + "/Wish/ChatImage/" + userId + "/"
                + content.substring(content.lastIndexOf("/") + 1));
        // The remote fallback appends the full content string, not just the file name used for the
        // local lookup.
        startPreviewPic(context, saved.exists() ? saved.getPath() : "https://media-bucket.example/" + content);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_single;
    }

    @Override
    public void initView() {
        pv = (PhotoView) findViewById(R.id.pv);
        pv.setOnClickListener(this);
        uri = getIntent().getStringExtra(TAG);
        RequestOptions option = new RequestOptions();
        Glide.with(this).load(uri).apply(option).into(pv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picture is the only view with this listener, so any tap on it finishes the
            // activity.
            case R.id.pv:
                finish();
                break;
        }
    }
}
