/*
 * setRedpacketCount must come before startRain, which sizes the position and speed arrays and
 * posts the frame runnable. Each frame moves every packet down by its speed, wraps packets past
 * the bottom to just above the top at a new random x, and redraws. pauseRain and restartRain stop
 * and resume posting but keep positions; stopRainNow empties the arrays. A tap reports a packet's
 * index in those arrays.
 */
package com.fenretra.heartwish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * Red packets falling down the view, one per packet still to catch. A tap on a packet reports
 * its index to the OnRedPacketClickListener.
 */
public class RedPacketView extends View {

    /**
     * About 60 frames per second.
     */
    private static final long FRAME_MS = 16;

    public interface OnRedPacketClickListener {
        void onRedPacketClickListener(int i);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float packetW;
    private final float packetH;
    private float[] xs = new float[0];
    private float[] ys = new float[0];
    private float[] speeds = new float[0];
    private int count;
    private boolean raining;
    private OnRedPacketClickListener listener;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < xs.length; i++) {
                ys[i] += speeds[i];
                if (ys[i] > getHeight()) {
                    ys[i] = -packetH;
                    // The new x lies in [0, width − packetW], so the packet stays fully inside
                    // horizontally; the packet restarts one height above the top and slides in.
                    xs[i] = random.nextFloat() * Math.max(1, getWidth() - packetW);
                }
            }
            invalidate();
            // The runnable reposts only while raining; pauseRain clears the flag and removes the
            // pending post.
            if (raining) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        packetW = 40 * density;
        // 40 × 52 dp; at density 3 that is 120 × 156 px.
        packetH = 52 * density;
    }

    public void setRedpacketCount(int count) {
        this.count = count;
    }

    public void setOnRedPacketClickListener(OnRedPacketClickListener listener) {
        this.listener = listener;
    }

    /**
     * Scatters the packets over the view and lets them fall.
     */
    public void startRain() {
        xs = new float[count];
        ys = new float[count];
        speeds = new float[count];
        for (int i = 0; i < count; i++) {
            // Uses the current size, so call this after layout; with zero width every packet
            // starts at x just above 0.
            xs[i] = random.nextFloat() * Math.max(1, getWidth() - packetW);
            ys[i] = random.nextFloat() * Math.max(1, getHeight() - packetH);
            // Speed is packetH/20 to packetH/10 px per frame; for 156 px it is 7.8–15.6 px every
            // 16 ms.
            speeds[i] = packetH / 20 * (1 + random.nextFloat());
        }
        restartRain();
    }

    public void pauseRain() {
        raining = false;
        removeCallbacks(frame);
    }

    public void restartRain() {
        // Does nothing while already raining, so only one frame chain runs, or before startRain
        // has made any packets.
        if (!raining && xs.length > 0) {
            raining = true;
            post(frame);
        }
    }

    public void stopRainNow() {
        pauseRain();
        // Empty arrays also end hit-testing; the next startRain builds all three arrays again.
        xs = new float[0];
        ys = new float[0];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < xs.length; i++) {
            paint.setColor(Color.rgb(0xE5, 0x3B, 0x3B));
            // A red body with a gold circle a third of the way down.
            canvas.drawRoundRect(new RectF(xs[i], ys[i], xs[i] + packetW, ys[i] + packetH), 6, 6, paint);
            paint.setColor(Color.rgb(0xFF, 0xD5, 0x4F));
            canvas.drawCircle(xs[i] + packetW / 2, ys[i] + packetH / 3, packetW / 6, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event claims the whole gesture, but only presses are
        // hit-tested.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Scanning from the last index down means that, where packets overlap, the one drawn last
        // (on top) wins. The tapped packet stays on screen.
        for (int i = xs.length - 1; i >= 0; i--) {
            if (event.getX() >= xs[i] && event.getX() <= xs[i] + packetW
                    && event.getY() >= ys[i] && event.getY() <= ys[i] + packetH) {
                if (listener != null) {
                    listener.onRedPacketClickListener(i);
                }
                return true;
            }
        }
        return true;
    }
}
