/*
 * Each onDraw traces two sine curves across the width, fills the area under each and advances the
 * phase. It then schedules the next draw 50 ms later while the view is shown.
 */
package com.fenretra.heartwish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The moving wave behind the "post a wish" button: two sine waves that drift while the view is
 * shown.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        for (int i = 0; i < 2; i++) {
            path.reset();
            path.moveTo(0, h);
            for (int x = 0; x <= w; x += 4) {
                // Points every 4 px; the midline is at 60% of the height and the amplitude is 8%
                // of the height. There is one period across the width, and the second wave is
                // shifted by 2 radians.
                path.lineTo(x, (float) (h * 0.6 + h * 0.08 * Math.sin(2 * Math.PI * x / Math.max(w, 1) + phase + i * 2)));
            }
            path.lineTo(w, h);
            path.close();
            // Both are the same pink at low alpha, the back wave fainter.
            paint.setColor(i == 0 ? 0x33FF4081 : 0x22FF4081);
            canvas.drawPath(path, paint);
        }
        phase += 0.15f;
        // Once hidden, no further draw is scheduled; the drift resumes only when something else
        // invalidates the view.
        if (isShown()) {
            postInvalidateDelayed(50);
        }
    }
}
