// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;
    private boolean mDrawBottomYLabelEntry = true;
    private boolean mDrawTopYLabelEntry = true;
    protected boolean mDrawZeroLine = false;

    public YAxis(AxisDependency position) { mAxisDependency = position; }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    public float getSpaceTop() { return mSpacePercentTop; }
    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }
    public float getSpaceBottom() { return mSpacePercentBottom; }
    public boolean isDrawBottomYLabelEntryEnabled() { return mDrawBottomYLabelEntry; }
    public boolean isDrawTopYLabelEntryEnabled() { return mDrawTopYLabelEntry; }
    /**
     * Always false in this stub, which has no setDrawZeroLine, unlike MPAndroidChart's YAxis,
     * where setDrawZeroLine(true) turns this on; the two label-entry flags above likewise stay
     * true.
     */
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
}
