/*
 * Extends the line chart renderer so a highlighted point is drawn as a vertical gradient band with
 * a small rounded bar at its base. Each point can also show a text label beneath it. The band
 * fills the content area's height, and its width comes from the visible x range, so it widens as
 * the chart zooms in. Value drawing first runs the base renderer, then makes a second pass that
 * labels each visible entry whose data is a String.
 */
package app.weather.detail

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import app.display.fromDpToPx
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer

internal class LineChartHighlightRenderer(
    lineChart: LineChart,
    private val gradientStartColor: Int,
    private val gradientEndColor: Int,
    private val valueTextColor: Int,
    private val highlightColor: Int,
) : LineChartRenderer(lineChart, lineChart.animator, lineChart.viewPortHandler) {

    private val highlightPaint = Paint().apply {
        color = highlightColor
        style = Paint.Style.FILL
    }
    private val highlightHeight = 4.fromDpToPx()
    /**
     * This is half the 4 dp bar height, so the bar's ends are fully rounded. The gradient band
     * stops this far above the bottom and overlaps the top half of the bar.
     */
    private val cornerRadius = highlightHeight / 2f

    override fun drawHighlightLines(c: Canvas, x: Float, y: Float, set: ILineScatterCandleRadarDataSet<*>) {
        mHighlightPaint.style = Paint.Style.FILL

        // The gradient runs from the start color at the content bottom to the end color at the
        // top, and CLAMP holds those colors past either end.
        val gradient = LinearGradient(
            0f,
            mViewPortHandler.contentBottom(),
            0f,
            mViewPortHandler.contentTop(),
            gradientStartColor,
            gradientEndColor,
            Shader.TileMode.CLAMP
        )

        val highAxisMax = mChart.xChartMax
        val highAxisMin = mChart.xChartMin

        val dx = highAxisMax - highAxisMin
        val dxAxis = dx / mViewPortHandler.scaleX

        // Gives pixels per x unit at the current zoom. For an x range of 0 to 23 over 460 px,
        // scaleX 1 gives 20 px and scaleX 2 gives 40 px.
        val barwidthPx = mViewPortHandler.contentWidth() / dxAxis

        // mHighlightPaint belongs to the base renderer, and its shader is set again on every call.
        mHighlightPaint.shader = gradient

        // The band is 1.6 x units wide and centred on x, so at 20 px per unit it runs from x-16 to
        // x+16.
        val halfWidth = (0.8f * barwidthPx)

        c.drawRect(
            x - halfWidth,
            mViewPortHandler.contentTop(),
            x + halfWidth,
            mViewPortHandler.contentBottom() - cornerRadius,
            mHighlightPaint
        )
        // Uses the separate highlightPaint, so the bar is a solid highlight color and takes no
        // gradient.
        c.drawRoundRect(
            x - halfWidth,
            mViewPortHandler.contentBottom() - highlightHeight,
            x + halfWidth,
            mViewPortHandler.contentBottom(),
            cornerRadius,
            cornerRadius,
            highlightPaint
        )
    }

    override fun drawValues(c: Canvas) {
        // The base pass draws the standard values first, and the labels below are drawn after
        // them.
        super.drawValues(c)
        if (isDrawingValuesAllowed(mChart)) {
            for (dataSet in mChart.lineData.dataSets) {
                if (shouldDrawValues(dataSet)) {
                    if (dataSet.entryCount >= 1) {
                        applyValueTextStyle(dataSet)

                        val trans = mChart.getTransformer(dataSet.axisDependency)
                        // The label gap is 1.5 circle radii, halved when circles are off: a radius
                        // of 4 gives 6 px, or 3 px without circles.
                        var iconsOffset = (1.5f * dataSet.circleRadius).toInt()
                        iconsOffset =
                            if (dataSet.isDrawCirclesEnabled) {
                                iconsOffset
                            } else {
                                iconsOffset / 2
                            }
                        // Sets the visible entry index range, and positions then holds one x,y
                        // pair per entry starting at mXBounds.min.
                        mXBounds.set(mChart, dataSet)

                        // Draws each entry's String data as a label below its point.
                        val positions = trans.generateTransformedValuesLine(
                            dataSet, mAnimator.phaseX, mAnimator.phaseY,
                            mXBounds.min, mXBounds.max
                        )
                        var i = 0
                        while (i < positions.size) {
                            val x1 = positions[i]
                            val y1 = positions[i + 1]
                            // The first point past the right edge ends this data set's loop, while
                            // points left of the view or outside the vertical bounds are skipped.
                            if (!mViewPortHandler.isInBoundsRight(x1)) {
                                break
                            }
                            if (!mViewPortHandler.isInBoundsLeft(x1)) {
                                i += 2
                                continue
                            }
                            if (!mViewPortHandler.isInBoundsY(y1)) {
                                i += 2
                                continue
                            }
                            // Each entry takes two floats, so pair i/2 maps to entry min + i/2.
                            // For example, i = 6 with min 10 gives entry 13.
                            val idx = mXBounds.min + i / 2
                            val entry = dataSet.getEntryForIndex(idx)

                            // Entries whose data is not a String get no label.
                            val text = entry.data as? String
                            val offset = iconsOffset
                            val ts = mValuePaint.textSize
                            // The text shrinks to 80% only for this label and is restored
                            // afterwards, so later draws keep the set's own size.
                            mValuePaint.textSize = 0.8f * ts
                            if (dataSet.isDrawValuesEnabled && text != null) {
                                val x = x1
                                // The label sits below the point by the gap plus one shrunken text
                                // height.
                                val y = y1 + offset + mValuePaint.textSize
                                drawValue(c, text, x, y, valueTextColor)
                            }
                            mValuePaint.textSize = ts
                            i += 2
                        }
                    }
                }
            }
        }
    }


    companion object
}
