// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class Transformer {
    /** x,y pairs of the entries from..to; the stand-in keeps the values as they are. */
    public float[] generateTransformedValuesLine(ILineDataSet data, float phaseX, float phaseY, int from, int to) {
        // phaseX is ignored here; the library scales the entry count by it.
        int count = Math.max(0, to - from + 1);
        float[] values = new float[count * 2];
        for (int j = 0; j < count; j++) {
            values[j * 2] = data.getEntryForIndex(from + j).getX();
            values[j * 2 + 1] = data.getEntryForIndex(from + j).getY() * phaseY;
        }
        return values;
    }
}
