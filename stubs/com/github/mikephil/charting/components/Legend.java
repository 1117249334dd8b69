// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which is not served.
// Legend: whether the chart draws the colour key of its data sets.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
