// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which is not served.
// LineDataProvider: the chart a fill formatter is asked about (LineChart is one). The callers'
// formatters read nothing from it, so it declares no members here.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
