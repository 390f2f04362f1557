// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData() { mDataSets = new ArrayList<>(); }

    public LineData(List<ILineDataSet> dataSets) { mDataSets = new ArrayList<>(dataSets); }

    public void addDataSet(ILineDataSet d) { mDataSets.add(d); }
    public List<ILineDataSet> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }

    /**
     * With no non-empty set this stub gives 0, where the library's ChartData keeps its starting
     * Float.MAX_VALUE here and -Float.MAX_VALUE for the max.
     */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) if (set.getEntryCount() > 0) min = Math.min(min, set.getXMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) if (set.getEntryCount() > 0) max = Math.max(max, set.getXMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
