// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> mEntries;
    private final String mLabel;
    private ValueFormatter mValueFormatter;
    private Typeface mValueTypeface;
    private int mValueTextColor = 0xFF000000;
    private float mValueTextSize = 17f;
    private int mColor = 0xFF8CEAFF;
    private int mCircleColor = 0xFF8CEAFF;
    private int mCircleHoleColor = 0xFFFFFFFF;
    private float mCircleRadius = 8f;
    private float mLineWidth = 2.5f;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private boolean mHighlightEnabled = true;
    private boolean mDrawFilled = false;
    private Drawable mFillDrawable;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    /**
     * Null until set in this stub; the library starts each line data set with a default fill
     * formatter.
     */
    private IFillFormatter mFillFormatter;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
    }

    public String getLabel() { return mLabel; }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public Entry getEntryForIndex(int index) { return mEntries.get(index); }

    @Override public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : mEntries) min = Math.min(min, e.getX());
        return min;
    }

    @Override public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : mEntries) max = Math.max(max, e.getX());
        return max;
    }

    /**
     * Always LEFT in this stub; the library keeps a settable dependency that is LEFT only by
     * default.
     */
    @Override public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }
    /**
     * Null until one is set in this stub, where the library hands out its default formatter
     * instead.
     */
    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public Typeface getValueTypeface() { return mValueTypeface; }
    public void setValueTypeface(Typeface tf) { mValueTypeface = tf; }
    public int getValueTextColor() { return mValueTextColor; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public float getValueTextSize() { return mValueTextSize; }
    /**
     * Stored as given here; the library converts the size from dp to pixels.
     */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public int getColor() { return mColor; }
    public void setColor(int color) { mColor = color; }
    public void setCircleColor(int color) { mCircleColor = color; }
    public int getCircleHoleColor() { return mCircleHoleColor; }
    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }
    @Override public float getCircleRadius() { return mCircleRadius; }
    /**
     * Any radius is kept here; the library ignores radii below 1 and converts the rest from dp to
     * pixels.
     */
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Kept as given here; the library clamps the width to 0 through 10 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public void setFillFormatter(IFillFormatter formatter) { mFillFormatter = formatter; }
    public IFillFormatter getFillFormatter() { return mFillFormatter; }
    public void setMode(Mode mode) { mMode = mode; }
    public Mode getMode() { return mMode; }
}
