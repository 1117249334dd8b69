/*
 * Holds the media picked for a new post and shows them as grid cells, followed by one add cell
 * while the count is under the cap: 9 for pictures, or 1 when the first item is a video. The add
 * cell calls the listener. A picked picture opens the picture selector's preview at its index, and
 * a video plays the first item's path.
 */
package com.fenretra.heartwish.ui.friendcircle.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures (up to 9) or video (1) of a new post, then an add cell while there is room.
 * A tap on a picked item previews it; the add cell asks the listener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private final Context context;
    private final onAddPicClickListener listener;
    private List<LocalMedia> list = new ArrayList<>();

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only swaps the reference and does not notify, so the caller refreshes the grid after calling
     * it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Only the first item is checked, so the list's head alone decides the mode; an empty list is
     * never a video.
     */
    private boolean isVideo() {
        return !list.isEmpty() && list.get(0).getMimeType() == PictureMimeType.ofVideo();
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures give 4 cells, 9 pictures give 9 (no add cell), a single video gives
        // 1, and an empty list gives 1, the add cell alone.
        return list.size() < (isVideo() ? 1 : 9) ? list.size() + 1 : list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_circle_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ImageView image = holder.itemView.findViewById(R.id.iv_pic);
        // The add cell is always the one right after the last picked item, at index list.size().
        if (position == list.size()) {
            image.setImageResource(R.mipmap.picvideo);
        } else {
            LocalMedia media = list.get(position);
            // Prefers the compressed file when the picker produced one.
            ImageLoadUtil.loadLocalHead(image, media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == list.size()) {
                    listener.onAddPicClick();
                } else if (isVideo()) {
                    // The context is cast to Activity, so the adapter must be built with an
                    // activity.
                    PictureSelector.create((Activity) context).externalPictureVideo(list.get(0).getPath());
                } else {
                    PictureSelector.create((Activity) context).openExternalPreview(position, list);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
