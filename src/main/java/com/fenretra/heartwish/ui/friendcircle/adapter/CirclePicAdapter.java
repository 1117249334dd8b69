/*
 * Shows each picture path of a post as a grid cell loaded as a cover image; tapping a cell opens
 * the single-picture preview.
 */
package com.fenretra.heartwish.ui.friendcircle.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.media.PreviewSinglePicActivity;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

/**
 * The pictures of a post in a grid; a tap previews the picture full screen.
 */
public class CirclePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Used only to start the preview screen.
     */
    private final Context context;

    public CirclePicAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_circle_pic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.iv_pic), item);
        // The listener is set again on each bind, so a recycled cell always previews the path it
        // now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is a relative path: the preview gets it joined to a fixed base address,
                // while the cell itself loads the bare path.
                PreviewSinglePicActivity.startPreviewPic(context, "https://oss-bucket.example/" + item);
            }
        });
    }
}
