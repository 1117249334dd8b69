// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which is not served.
// XAxis: the horizontal axis of a chart; spans the x range of the data.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
