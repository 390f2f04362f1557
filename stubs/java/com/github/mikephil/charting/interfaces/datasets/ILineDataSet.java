// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends ILineScatterCandleRadarDataSet<Entry> {
    float getCircleRadius();
    boolean isDrawCirclesEnabled();
}
