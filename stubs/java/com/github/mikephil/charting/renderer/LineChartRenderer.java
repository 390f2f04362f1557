// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {
    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final XBounds mXBounds = new XBounds();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet<?> set) {}

    public void drawValues(Canvas c) {}

    /**
     * Always true here; the library allows values only while the entry count stays under the
     * chart's max visible count scaled by zoom.
     */
    protected boolean isDrawingValuesAllowed(LineDataProvider chart) { return true; }

    protected boolean shouldDrawValues(ILineDataSet set) { return set.isDrawValuesEnabled(); }

    protected void applyValueTextStyle(ILineDataSet set) {}

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    /** The visible entry range of a data set. */
    public static class XBounds {
        public int min;
        public int max;

        /**
         * Spans every entry, from 0 to count minus 1 (max is -1 for an empty set); the library
         * limits it to the visible x range.
         */
        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            min = 0;
            max = dataSet.getEntryCount() - 1;
        }
    }
}
