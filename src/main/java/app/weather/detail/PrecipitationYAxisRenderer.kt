/*
 * Replaces the label and grid drawing of a line chart's left Y axis. Each label index is turned
 * into a precipitation intensity, and that intensity's string resource is drawn instead of a
 * number; the none intensity gets no label. Grid lines are drawn with a faint alpha inside the
 * grid clipping rectangle.
 */
package app.weather.detail

import android.content.res.Resources
import android.graphics.Canvas
import app.weather.precipitation.intensityFromIndex
import com.valroto.weather.android.network.json.PrecipitationEvent.PrecipitationIntensity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer

class PrecipitationYAxisRenderer(private val resources: Resources, chart: LineChart) : YAxisRenderer(
    chart.viewPortHandler, chart.axisLeft,
    chart.getTransformer(YAxis.AxisDependency.LEFT)
) {

    override fun drawYLabels(
        c: Canvas?,
        fixedPosition: Float,
        positions: FloatArray?,
        offset: Float
    ) {
        // The bottom and top entries are drawn only when the axis enables them.
        val from = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else (mYAxis.mEntryCount - 1)
        mAxisLabelPaint.alpha = 200
        for (i in from until to) {
            val intensity = intensityFromIndex(i)
            if (intensity == PrecipitationIntensity.NONE || c == null) continue
            val text: String = resources.getString(intensity.stringResId)
            // Positions hold x,y pairs, so the y of entry i is at index i*2+1.
            c.drawText(text, fixedPosition, positions!![i * 2 + 1] + offset, mAxisLabelPaint)
        }
    }

    override fun renderGridLines(c: Canvas?) {
        if (!mYAxis.isEnabled) return

        if (mYAxis.isDrawGridLinesEnabled && c != null) {
            val count = c.save()
            c.clipRect(gridClippingRect)
            val positions = transformedPositions
            val gridPaint = mGridPaint
            gridPaint.setColor(mYAxis.gridColor)
            gridPaint.setStrokeWidth(mYAxis.gridLineWidth)
            gridPaint.setPathEffect(mYAxis.gridDashPathEffect)
            // Alpha is set after the colour because setColor also sets alpha; the white grid
            // colour would otherwise draw fully opaque.
            gridPaint.setAlpha(50)
            val gridLinePath = mRenderGridLinesPath
            gridLinePath.reset()
            var i = 0
            // Stopping at size minus 2 leaves the last pair, the top entry, without a line.
            val m = positions.size - 2
            while (i < m) {
                c.drawPath(linePath(gridLinePath, i, positions), mGridPaint)
                gridLinePath.reset()
                i += 2
            }
            c.restoreToCount(count)
        }

        if (mYAxis.isDrawZeroLineEnabled) {
            drawZeroLine(c)
        }
    }
}
