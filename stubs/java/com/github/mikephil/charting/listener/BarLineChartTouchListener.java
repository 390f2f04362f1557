// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import com.github.mikephil.charting.charts.LineChart;

public class BarLineChartTouchListener extends ChartTouchListener {
    /**
     * Every argument is ignored and nothing is kept, unlike the library's listener, which drives
     * drags, zooms and flings.
     */
    public BarLineChartTouchListener(LineChart chart, Matrix touchMatrix, float dragTriggerDistance) {}

    public void stopDeceleration() {}
}
