// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineScatterCandleRadarDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    float getXMin();
    float getXMax();
    YAxis.AxisDependency getAxisDependency();
    boolean isDrawValuesEnabled();
}
