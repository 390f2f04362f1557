// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) { mX = x; mDataSetIndex = dataSetIndex; }

    public float getX() { return mX; }
    public int getDataSetIndex() { return mDataSetIndex; }
}
