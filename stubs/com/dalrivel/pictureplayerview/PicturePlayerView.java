// Stand-in for PicturePlayerView (com.dalrivel.pictureplayerview), a frame-animation view that
// no repository serves; its R is committed in src/main/java and read here for the XML attrs.
// setDataSource takes frame paths (asset paths such as "rank1/v1_0.png", else file paths) and a
// total duration; start() shows the frames one after another on the main Looper, each for
// duration / frames ms, scaled to fit the view, repeating when looping. Frames that cannot be
// read are skipped. Decoded frames are kept for the next pass and freed by release().
package com.dalrivel.pictureplayerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PicturePlayerView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private final RectF drawRect = new RectF();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showNextFrame();
        }
    };

    private String[] paths = new String[0];
    private long duration;
    private boolean loop;
    private boolean playing;
    /** Decoded frames by index; null until loaded (or when unreadable, see unreadable). */
    private Bitmap[] frames = new Bitmap[0];
    private boolean[] unreadable = new boolean[0];
    private int nextIndex;
    /** Whether the current pass showed at least one frame (a pass with none stops playback). */
    private boolean shownThisPass;
    private Bitmap current;

    public PicturePlayerView(Context context) {
        this(context, null);
    }

    public PicturePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicturePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PicturePlayerView,
                    defStyleAttr, 0);
            try {
                loop = a.getBoolean(R.styleable.PicturePlayerView_picture_loop, false);
                paint.setAntiAlias(a.getBoolean(R.styleable.PicturePlayerView_picture_antiAlias, true));
                paint.setFilterBitmap(a.getBoolean(R.styleable.PicturePlayerView_picture_filterBitmap, true));
                paint.setDither(a.getBoolean(R.styleable.PicturePlayerView_picture_dither, false));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Frames to play and how long one pass over all of them lasts, in ms. Stops any playback
     * and frees the previous frames.
     */
    public void setDataSource(String[] paths, long duration) {
        stopPlayback();
        freeFrames();
        this.paths = paths == null ? new String[0] : paths.clone();
        this.duration = Math.max(0, duration);
        frames = new Bitmap[this.paths.length];
        unreadable = new boolean[this.paths.length];
    }

    /** Whether playback starts over after the last frame. */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Plays from the first frame; does nothing while already playing or without frames. */
    public void start() {
        if (playing || paths.length == 0) {
            return;
        }
        playing = true;
        nextIndex = 0;
        shownThisPass = false;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /** Stops playback and frees every decoded frame; setDataSource must come before playing again. */
    public void release() {
        stopPlayback();
        freeFrames();
        paths = new String[0];
        frames = new Bitmap[0];
        unreadable = new boolean[0];
    }

    private void stopPlayback() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    private void freeFrames() {
        current = null;
        invalidate();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                frames[i].recycle();
                frames[i] = null;
            }
        }
    }

    private void showNextFrame() {
        if (!playing) {
            return;
        }
        if (nextIndex >= paths.length) {
            if (!loop || !shownThisPass) {
                playing = false;
                return;
            }
            nextIndex = 0;
            shownThisPass = false;
        }
        Bitmap frame = frameAt(nextIndex);
        nextIndex++;
        if (frame != null) {
            current = frame;
            shownThisPass = true;
            invalidate();
        }
        handler.postDelayed(tick, Math.max(1, duration / paths.length));
    }

    private Bitmap frameAt(int index) {
        if (frames[index] == null && !unreadable[index]) {
            frames[index] = decode(paths[index]);
            unreadable[index] = frames[index] == null;
        }
        return frames[index];
    }

    /** Decodes a frame, scaled down by powers of two towards the view's size once it has one. */
    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decodeStream(path, bounds);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        return decodeStream(path, options);
    }

    private Bitmap decodeStream(String path, BitmapFactory.Options options) {
        InputStream in = open(path);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // Already read.
            }
        }
    }

    /** The frame from the app's assets, else from the file system; null when neither has it. */
    private InputStream open(String path) {
        try {
            return getContext().getAssets().open(path);
        } catch (IOException notAnAsset) {
            File file = new File(path);
            if (!file.isFile()) {
                return null;
            }
            try {
                return new FileInputStream(file);
            } catch (IOException unreadableFile) {
                return null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses; playback resumes if the view is attached again.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap frame = current;
        if (frame == null || frame.isRecycled()) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(width / frame.getWidth(), height / frame.getHeight());
        float drawWidth = frame.getWidth() * scale;
        float drawHeight = frame.getHeight() * scale;
        drawRect.set(left + (width - drawWidth) / 2f, top + (height - drawHeight) / 2f,
                left + (width + drawWidth) / 2f, top + (height + drawHeight) / 2f);
        canvas.drawBitmap(frame, null, drawRect, paint);
    }
}
