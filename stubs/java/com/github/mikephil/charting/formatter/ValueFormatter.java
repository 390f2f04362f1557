// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }
    public String getPointLabel(Entry entry) { return getFormattedValue(entry.getY()); }
}
