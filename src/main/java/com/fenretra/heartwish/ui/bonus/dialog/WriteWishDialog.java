package com.fenretra.heartwish.ui.bonus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenretra.heartwish.R;

/**
 * Writes the wish and picks its picture or video: a tap on the empty cover asks the listener to
 * pick one, a tap on a picked one previews or plays it, Done hands the text back.
 */
public class WriteWishDialog extends Dialog {

    public interface WishContentListener {
        void addPicOrVideo();

        /**
         * @param type "1" with a picture, "2" with a video, "0" with neither
         */
        void done(String content, String type);

        void previewPic();

        void play();
    }

    private final ImageView ivCover;
    private final View ivPlay;
    private String type = "0";
    private WishContentListener listener;

    public WriteWishDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        setContentView(R.layout.dialog_wish_write);
        EditText etWish = findViewById(R.id.et_wish);
        ivCover = findViewById(R.id.iv_wish_cover);
        ivPlay = findViewById(R.id.iv_wish_play);
        ivCover.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if ("1".equals(type)) {
                listener.previewPic();
            } else if ("2".equals(type)) {
                listener.play();
            } else {
                listener.addPicOrVideo();
            }
        });
        ivCover.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.addPicOrVideo();
            }
            return true;
        });
        findViewById(R.id.tv_wish_done).setOnClickListener(v -> {
            if (listener != null) {
                listener.done(etWish.getText().toString().trim(), type);
            }
            dismiss();
        });
    }

    public void setWishContentListener(WishContentListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picked picture, or the first frame of the picked video.
     */
    public void setCover(String path, boolean isPic) {
        type = isPic ? "1" : "2";
        ivCover.setImageBitmap(isPic ? BitmapFactory.decodeFile(path)
                : ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND));
        ivPlay.setVisibility(isPic ? View.GONE : View.VISIBLE);
    }
}
