// Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose native decoder cannot load
// here. GifDrawable: reads a GIF resource, checks its signature, decodes the first frame with
// BitmapFactory and draws it; the frame delays in the GIF blocks give the duration. It is also a
// MediaController.MediaPlayerControl: start/pause/seek move a play clock (only the first frame is
// ever drawn).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.MediaController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable, MediaController.MediaPlayerControl {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final Rect srcRect = new Rect();
    private Bitmap frame;
    private final int durationMs;

    private boolean running;
    private long startedAt;
    private int pausedPosition;

    /** Loads a GIF from a raw or drawable/mipmap resource; throws IOException if it is not a GIF. */
    public GifDrawable(Resources res, int id) throws IOException {
        InputStream in;
        try {
            in = res.openRawResource(id);
        } catch (Resources.NotFoundException e) {
            // A missing resource becomes an IOException here. The library's constructor lets
            // Resources.NotFoundException through unchanged, so GifImageView's fallback to
            // ImageView here also covers missing ids.
            throw new IOException("no resource " + Integer.toHexString(id), e);
        }
        byte[] bytes;
        try {
            bytes = readAll(in);
        } finally {
            in.close();
        }
        if (bytes.length < 6 || bytes[0] != 'G' || bytes[1] != 'I' || bytes[2] != 'F') {
            throw new IOException("not a GIF: resource " + Integer.toHexString(id));
        }
        frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (frame == null) {
            throw new IOException("cannot decode the first frame of resource " + Integer.toHexString(id));
        }
        srcRect.set(0, 0, frame.getWidth(), frame.getHeight());
        durationMs = totalDelay(bytes);
        running = true;
        startedAt = SystemClock.uptimeMillis();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Sums the frame delays (hundredths of a second) of the Graphic Control Extensions, in ms. */
    private static int totalDelay(byte[] gif) {
        int pos = 6 + 7; // signature + logical screen descriptor
        if (gif.length < pos) {
            return 0;
        }
        int packed = gif[10] & 0xff;
        if ((packed & 0x80) != 0) {
            pos += 3 * (1 << ((packed & 0x07) + 1));
        }
        int total = 0;
        while (pos < gif.length) {
            int block = gif[pos] & 0xff;
            if (block == 0x3B) { // trailer
                break;
            } else if (block == 0x21) { // extension
                if (pos + 1 >= gif.length) {
                    break;
                }
                int label = gif[pos + 1] & 0xff;
                if (label == 0xF9 && pos + 5 < gif.length) {
                    total += ((gif[pos + 4] & 0xff) | ((gif[pos + 5] & 0xff) << 8)) * 10;
                }
                pos = skipSubBlocks(gif, pos + 2);
            } else if (block == 0x2C) { // image descriptor
                if (pos + 9 >= gif.length) {
                    break;
                }
                int imagePacked = gif[pos + 9] & 0xff;
                pos += 10;
                if ((imagePacked & 0x80) != 0) {
                    pos += 3 * (1 << ((imagePacked & 0x07) + 1));
                }
                pos = skipSubBlocks(gif, pos + 1); // LZW minimum code size, then data
            } else {
                break;
            }
        }
        return total;
    }

    private static int skipSubBlocks(byte[] gif, int pos) {
        while (pos < gif.length) {
            int size = gif[pos] & 0xff;
            pos += 1 + size;
            if (size == 0) {
                break;
            }
        }
        return pos;
    }

    // ---- drawing ---------------------------------------------------------------------------

    @Override
    public void draw(Canvas canvas) {
        // Only the first frame is ever drawn, whatever the play clock says, while the library
        // decodes and draws each frame in turn as the animation runs.
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, srcRect, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame == null ? -1 : frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame == null ? -1 : frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // ---- playback --------------------------------------------------------------------------

    @Override
    public void start() {
        if (!running) {
            running = true;
            startedAt = SystemClock.uptimeMillis() - pausedPosition;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        if (running) {
            pausedPosition = getCurrentPosition();
            running = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public boolean isPlaying() {
        return running;
    }

    @Override
    public int getDuration() {
        return durationMs;
    }

    @Override
    public int getCurrentPosition() {
        if (!running) {
            return pausedPosition;
        }
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        return durationMs > 0 ? (int) (elapsed % durationMs) : 0;
    }

    @Override
    public void seekTo(int position) {
        int clamped = Math.max(0, durationMs > 0 ? Math.min(position, durationMs) : 0);
        if (running) {
            startedAt = SystemClock.uptimeMillis() - clamped;
        } else {
            pausedPosition = clamped;
        }
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return durationMs > 0;
    }

    @Override
    public boolean canSeekForward() {
        return durationMs > 0;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /** Frees the decoded frame; the drawable draws nothing afterwards. */
    public void recycle() {
        running = false;
        if (frame != null) {
            frame.recycle();
        }
    }

    public boolean isRecycled() {
        return frame == null || frame.isRecycled();
    }
}
