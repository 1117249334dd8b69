// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which is not served.
// Description: the chart's description component (only switched on or off here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
