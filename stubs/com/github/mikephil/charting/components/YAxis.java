// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which is not served.
// YAxis: a vertical axis of a chart; spans the y range of the data with a 10% margin on each
// side so the line does not touch the edges.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private static final float SPACE = 0.1f;

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = dataMax - dataMin;
        if (range == 0f) {
            range = Math.abs(dataMax) > 0f ? Math.abs(dataMax) : 1f;
        }
        super.calculate(dataMin - range * SPACE, dataMax + range * SPACE);
    }
}
