// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions need AndroidX.
// Picking goes through the system picker (see PictureSelectionModel.forResult); this class
// turns the picker's answer into LocalMedia items, and shows a picked picture or video in a
// full-screen dialog for openExternalPreview / externalPictureVideo.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, whose own picker activity returns the selection as an intent extra, this
 * stub reads only the system picker's ClipData or data Uri, so an answer from the library's own
 * activity yields an empty list here.
 */
public final class PictureSelector {

    /** What the last forResult asked for; the picker's answer Intent cannot carry it back. */
    static final class Request {
        final Context context;
        final int mimeType;
        final int maxCount;
        final boolean compress;
        final boolean crop;

        Request(Context context, int mimeType, int maxCount, boolean compress, boolean crop) {
            this.context = context;
            this.mimeType = mimeType;
            this.maxCount = maxCount;
            this.compress = compress;
            this.crop = crop;
        }
    }

    private static volatile Request lastRequest;

    private final Activity activity;
    private int themeStyleId;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts describing a pick of PictureMimeType.ofImage() or ofVideo() items. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Theme of the preview dialog opened by openExternalPreview. */
    public PictureSelector themeStyle(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    Activity getActivity() {
        return activity;
    }

    static void rememberRequest(Request request) {
        lastRequest = request;
    }

    /**
     * The items the system picker handed back in {@code data} (getClipData() for several,
     * getData() for one), at most as many as the last request allowed. Empty when data is null.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        Request request = lastRequest;
        // The count limit is applied here after picking, taken from the static last request,
        // whereas the library enforces its maximum inside its picking screen.
        int limit = request != null && request.maxCount > 0 ? request.maxCount : Integer.MAX_VALUE;
        for (Uri uri : uris) {
            if (result.size() >= limit) {
                break;
            }
            result.add(toLocalMedia(uri, data.getType(), request));
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri, String answerType, Request request) {
        Context context = request != null ? request.context : null;
        String path = null;
        String type = null;
        long duration = 0;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme) && context != null) {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = null;
            try {
                type = resolver.getType(uri);
                cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (dataColumn >= 0 && !cursor.isNull(dataColumn)) {
                        path = cursor.getString(dataColumn);
                    }
                    int durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
                    if (durationColumn >= 0 && !cursor.isNull(durationColumn)) {
                        duration = cursor.getLong(durationColumn);
                    }
                    int typeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
                    if (type == null && typeColumn >= 0 && !cursor.isNull(typeColumn)) {
                        type = cursor.getString(typeColumn);
                    }
                }
            } catch (RuntimeException refused) {
                // The provider would not answer (no permission, unknown column): keep the Uri.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (path == null || path.isEmpty()) {
            path = uri.toString();
        }
        if (type == null && answerType != null && !answerType.endsWith("/*")) {
            type = answerType;
        }
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (extension != null && !extension.isEmpty()) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        int kind;
        if (type != null && type.startsWith("video/")) {
            kind = PictureMimeType.ofVideo();
        } else if (type != null && type.startsWith("image/")) {
            kind = PictureMimeType.ofImage();
        } else {
            kind = request != null ? request.mimeType : PictureMimeType.ofImage();
            type = kind == PictureMimeType.ofVideo() ? "video/*" : "image/*";
        }
        if (kind == PictureMimeType.ofVideo() && duration == 0 && new File(path).isFile()) {
            duration = readVideoDuration(path);
        }
        // The compress and crop flags are copied from the request, but no compression or cropping
        // runs, so previewPath ends up on the original file; the library itself writes compressed
        // and cropped copies.
        boolean compress = request != null && request.compress;
        boolean crop = request != null && request.crop;
        return new LocalMedia(path, compress, crop, duration, kind, type);
    }

    private static long readVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : 0;
        } catch (RuntimeException unreadable) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing left to free.
            }
        }
    }

    /**
     * Shows medias[position] full screen; a tap moves to the next item and the last tap closes.
     * Pinch to zoom (PhotoView).
     */
    public void openExternalPreview(final int position, final List<LocalMedia> medias) {
        if (medias == null || medias.isEmpty()) {
            return;
        }
        // The library opens its own external-preview activity with swipe paging; this stub shows a
        // dialog instead, moves only forward on tap and closes after the last item.
        final Dialog dialog = new Dialog(activity, themeStyleId != 0
                ? themeStyleId : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final PhotoView photoView = new PhotoView(activity);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final int[] current = {Math.max(0, Math.min(position, medias.size() - 1))};
        photoView.setImageBitmap(loadPreview(medias.get(current[0])));
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current[0]++;
                if (current[0] >= medias.size()) {
                    dialog.dismiss();
                } else {
                    photoView.setImageBitmap(loadPreview(medias.get(current[0])));
                }
            }
        });
        dialog.setContentView(photoView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                photoView.setImageDrawable(null);
            }
        });
        dialog.show();
    }

    /** Plays the video at path (file path or Uri string) full screen with playback controls. */
    public void externalPictureVideo(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        // Where the library starts its own video-play activity, this stub plays in a dialog, and
        // any playback error just closes it.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        final VideoView videoView = new VideoView(activity);
        root.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dialog.dismiss();
                return true;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                videoView.stopPlayback();
            }
        });
        dialog.setContentView(root);
        videoView.setVideoURI(toUri(path));
        dialog.show();
        videoView.start();
    }

    private static Uri toUri(String path) {
        Uri parsed = Uri.parse(path);
        return parsed.getScheme() != null ? parsed : Uri.fromFile(new File(path));
    }

    private String previewPath(LocalMedia media) {
        if (media.isCut() && media.getCutPath() != null) {
            return media.getCutPath();
        }
        if (media.isCompressed() && media.getCompressPath() != null) {
            return media.getCompressPath();
        }
        return media.getPath();
    }

    /** Decodes the picture scaled down to about the screen size; null if it cannot be read. */
    private Bitmap loadPreview(LocalMedia media) {
        String path = previewPath(media);
        if (path == null) {
            return null;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int maxWidth = Math.max(1, metrics.widthPixels);
        int maxHeight = Math.max(1, metrics.heightPixels);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                || bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        return decode(path, options);
    }

    private Bitmap decode(String path, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            Uri uri = Uri.parse(path);
            if (uri.getScheme() != null && !ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                in = activity.getContentResolver().openInputStream(uri);
            } else {
                in = new FileInputStream(uri.getScheme() != null ? uri.getPath() : path);
            }
            return in != null ? BitmapFactory.decodeStream(in, null, options) : null;
        } catch (IOException | RuntimeException unreadable) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // Already read.
                }
            }
        }
    }
}
