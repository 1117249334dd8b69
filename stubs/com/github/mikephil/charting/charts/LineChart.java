// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which is not served.
// LineChart: a plain View that holds its LineData, axes, legend and settings, and draws each
// data set as a polyline (or cubic curve) scaled to the view, with optional fill, circles, value
// texts, axis lines, grid lines and a legend. animateXY reveals the lines over time.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View implements LineDataProvider {

    private static final int GRID_LINES = 5;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    private LineData data;

    private boolean customViewPortOffsets;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;

    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final RectF content = new RectF();
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        circlePaint.setStyle(Paint.Style.FILL);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(dp(1));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dp(0.5f));
        gridPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(dp(9));
        textPaint.setColor(Color.DKGRAY);
        backgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- data and components ---------------------------------------------------------------

    /** Shows the data (null clears the chart) and fits the axes to it. */
    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Refits the axes to the current data, after its values or data sets changed. */
    public void notifyDataSetChanged() {
        if (data != null && data.getDataSetCount() > 0 && data.getYMin() <= data.getYMax()) {
            xAxis.calculate(data.getXMin(), data.getXMax());
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
        }
        invalidate();
    }

    /**
     * The description is kept but never drawn in this stub, whereas MPAndroidChart draws an
     * enabled description's text on the chart.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // ---- settings --------------------------------------------------------------------------

    /** Fixed margins (px) between the view's edges and the plot area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customViewPortOffsets = true;
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    /** With touch off the chart takes no touch events (its gestures are not modelled). */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event goes only to View: the drag, scale and pinch-zoom settings are stored but
        // never read, so unlike MPAndroidChart there is no panning, zooming or tap highlighting.
        return touchEnabled && super.onTouchEvent(event);
    }

    // ---- animation -------------------------------------------------------------------------

    /** Reveals the lines from left to right over durationX ms while they rise over durationY ms. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animatorX != null) {
            animatorX.cancel();
        }
        if (animatorY != null) {
            animatorY.cancel();
        }
        animatorX = phaseAnimator(durationMillisX, true);
        animatorY = phaseAnimator(durationMillisY, false);
        phaseX = 0f;
        phaseY = 0f;
        animatorX.start();
        animatorY.start();
    }

    private ValueAnimator phaseAnimator(int duration, final boolean forX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (forX) {
                    phaseX = value;
                } else {
                    phaseY = value;
                }
                invalidate();
            }
        });
        return animator;
    }

    // ---- drawing ---------------------------------------------------------------------------

    private float toPixelX(float x) {
        float min = xAxis.getAxisMinimum();
        float range = xAxis.getAxisMaximum() - min;
        if (range <= 0f) {
            return content.centerX();
        }
        return content.left + (x - min) / range * content.width();
    }

    private float toPixelY(float y) {
        float min = axisLeft.getAxisMinimum();
        float range = axisLeft.getAxisMaximum() - min;
        if (range <= 0f) {
            return content.centerY();
        }
        // Every data set is scaled by the left axis, whatever axis the set depends on, unlike
        // MPAndroidChart, which maps right-axis sets through the right axis.
        return content.bottom - (y - min) / range * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (customViewPortOffsets) {
            content.set(offsetLeft, offsetTop, getWidth() - offsetRight, getHeight() - offsetBottom);
        } else {
            // A fixed 15 dp margin, where MPAndroidChart works out the offsets from the axis
            // labels and legend.
            float margin = dp(15);
            content.set(margin, margin, getWidth() - margin, getHeight() - margin);
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            canvas.drawRect(content, backgroundPaint);
        }
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        drawGridAndAxes(canvas);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    /**
     * No axis labels are drawn. X grid lines sit at the first set's entries and y grid lines at
     * five even steps, not at the label positions MPAndroidChart computes.
     */
    private void drawGridAndAxes(Canvas canvas) {
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawGridLinesEnabled()) {
                ILineDataSet first = data.getDataSetByIndex(0);
                for (int i = 0; i < first.getEntryCount(); i++) {
                    float px = toPixelX(first.getEntryForIndex(i).getX());
                    canvas.drawLine(px, content.top, px, content.bottom, gridPaint);
                }
            }
            axisPaint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, axisPaint);
        }
        YAxis[] axes = {axisLeft, axisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                for (int i = 0; i <= GRID_LINES; i++) {
                    float py = content.top + content.height() * i / GRID_LINES;
                    canvas.drawLine(content.left, py, content.right, py, gridPaint);
                }
            }
            axisPaint.setColor(axis.getAxisLineColor());
            float px = axis == axisLeft ? content.left : content.right;
            canvas.drawLine(px, content.top, px, content.bottom, axisPaint);
        }
    }

    /** Number of entries shown at the current phase of the x animation. */
    private int visibleCount(ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * phaseX);
        return Math.max(Math.min(count, set.getEntryCount()), phaseX > 0f ? 1 : 0);
    }

    private float animatedY(Entry e) {
        return e.getY() * phaseY;
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = visibleCount(set);
        if (count == 0) {
            return;
        }
        buildLinePath(set, count);

        if (set.isDrawFilledEnabled() && count > 1) {
            drawFill(canvas, set, count);
        }

        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, linePaint);

        if (set.isDrawCirclesEnabled()) {
            // Circles are drawn solid, without the hole MPAndroidChart draws inside them by
            // default.
            circlePaint.setColor(set.getCircleColor());
            float radius = dp(set.getCircleRadius());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(animatedY(e)), radius, circlePaint);
            }
        }

        if (set.isDrawValuesEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                // The value text is String.valueOf of y, not the output of the set's value
                // formatter that MPAndroidChart uses.
                canvas.drawText(String.valueOf(e.getY()), toPixelX(e.getX()),
                        toPixelY(animatedY(e)) - dp(5), textPaint);
            }
        }
    }

    /** Builds the path through the first count entries: straight segments or cubic curves. */
    private void buildLinePath(ILineDataSet set, int count) {
        path.reset();
        Entry first = set.getEntryForIndex(0);
        path.moveTo(toPixelX(first.getX()), toPixelY(animatedY(first)));
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            Entry cur = set.getEntryForIndex(i);
            float cx = toPixelX(cur.getX());
            float cy = toPixelY(animatedY(cur));
            if (!cubic) {
                path.lineTo(cx, cy);
                continue;
            }
            // Control points follow the neighbouring points (Catmull-Rom style tangents).
            Entry prev = set.getEntryForIndex(i - 1);
            Entry beforePrev = set.getEntryForIndex(Math.max(i - 2, 0));
            Entry next = set.getEntryForIndex(Math.min(i + 1, count - 1));
            float px = toPixelX(prev.getX());
            float py = toPixelY(animatedY(prev));
            float c1x = px + (cx - toPixelX(beforePrev.getX())) * intensity;
            float c1y = py + (cy - toPixelY(animatedY(beforePrev))) * intensity;
            float c2x = cx - (toPixelX(next.getX()) - px) * intensity;
            float c2y = cy - (toPixelY(animatedY(next)) - py) * intensity;
            path.cubicTo(c1x, c1y, c2x, c2y, cx, cy);
        }
    }

    /** Fills between the line and the y value the fill formatter names (default: axis minimum). */
    private void drawFill(Canvas canvas, ILineDataSet set, int count) {
        IFillFormatter formatter = set.getFillFormatter();
        float fillY = formatter != null ? formatter.getFillLinePosition(set, this) : axisLeft.getAxisMinimum();
        float basePx = toPixelY(fillY);
        Entry first = set.getEntryForIndex(0);
        Entry last = set.getEntryForIndex(count - 1);
        Path fillPath = new Path(path);
        fillPath.lineTo(toPixelX(last.getX()), basePx);
        fillPath.lineTo(toPixelX(first.getX()), basePx);
        fillPath.close();

        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = canvas.save();
            canvas.clipPath(fillPath);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            int color = set.getFillColor();
            fillPaint.setColor(Color.argb(set.getFillAlpha(), Color.red(color), Color.green(color), Color.blue(color)));
            canvas.drawPath(fillPath, fillPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        float box = dp(8);
        float x = content.left + dp(4);
        float y = getHeight() - dp(4);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            fillPaint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, fillPaint);
            x += box + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + dp(10);
        }
    }
}
