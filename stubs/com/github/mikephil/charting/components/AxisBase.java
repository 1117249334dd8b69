// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which is not served.
// AxisBase: grid lines, axis line colour and the value range an axis spans (computed by the
// chart from its data).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private int axisLineColor = Color.GRAY;
    private float axisMinimum;
    private float axisMaximum;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range the axis spans; called by the chart when its data changes. */
    public void calculate(float dataMin, float dataMax) {
        this.axisMinimum = dataMin;
        this.axisMaximum = dataMax;
    }
}
