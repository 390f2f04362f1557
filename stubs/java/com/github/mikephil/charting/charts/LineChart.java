// Stand-in for MPAndroidChart (not served by any registry): keeps the chart settings and data the app sets; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The line chart view: keeps its axes, data, visible range and highlighted point; draws nothing.
 */
public class LineChart extends View implements LineDataProvider {
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final Transformer mLeftAxisTransformer = new Transformer();
    private final Transformer mRightAxisTransformer = new Transformer();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private LineData mData;
    private LineChartRenderer mRenderer;
    private XAxisRenderer mXAxisRenderer;
    private YAxisRenderer mAxisRendererLeft;
    private ChartTouchListener mChartTouchListener;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mVisibleXRangeMinimum;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private Highlight[] mIndicesToHighlight;

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only records the size; MPAndroidChart also calls notifyDataSetChanged here, which
        // recomputes the axes and offsets.
        mViewPortHandler.setChartDimens(w, h);
    }

    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public ChartAnimator getAnimator() { return mAnimator; }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = enabled; mScaleYEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public LineChartRenderer getRenderer() { return mRenderer; }
    public void setRenderer(LineChartRenderer renderer) { mRenderer = renderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { mAxisRendererLeft = renderer; }
    public ChartTouchListener getOnTouchListener() { return mChartTouchListener; }

    public void setOnTouchListener(ChartTouchListener l) {
        mChartTouchListener = l;
        super.setOnTouchListener(l);
    }

    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        // Only the x axis takes the data's range; MPAndroidChart also fits both y axes to the data
        // and recalculates the offsets.
        if (data != null) mXAxis.calculate(data.getXMin(), data.getXMax());
    }

    @Override public LineData getLineData() { return mData; }
    @Override public float getXChartMax() { return mXAxis.mAxisMaximum; }
    @Override public float getXChartMin() { return mXAxis.mAxisMinimum; }

    /**
     * Both limits are only stored; MPAndroidChart turns them into zoom limits on the view port,
     * derived from the x axis's range.
     */
    public void setVisibleXRangeMinimum(float minXRange) { mVisibleXRangeMinimum = minXRange; }
    public void setVisibleXRangeMaximum(float maxXRange) { mVisibleXRangeMaximum = maxXRange; }

    /** Resets the zoom and scroll; this chart neither zooms nor scrolls. */
    public void fitScreen() {}

    /**
     * Highlights the entry at x in the given data set, and tells the selection listener when asked
     * to: the entry, or nothing selected when there is none at x.
     */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        Entry entry = null;
        // A negative index is not checked, so get throws; MPAndroidChart clears the highlight
        // instead.
        if (mData != null && dataSetIndex < mData.getDataSetCount()) {
            ILineDataSet set = mData.getDataSets().get(dataSetIndex);
            for (int i = 0; i < set.getEntryCount(); i++) {
                // Keeps the last entry whose x equals x exactly; MPAndroidChart takes the first
                // entry its data set finds at that x.
                if (set.getEntryForIndex(i).getX() == x) entry = set.getEntryForIndex(i);
            }
        }
        Highlight h = entry == null ? null : new Highlight(x, dataSetIndex);
        mIndicesToHighlight = h == null ? null : new Highlight[] {h};
        if (callListener && mSelectionListener != null) {
            if (h == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(entry, h);
        }
        invalidate();
    }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }
}
