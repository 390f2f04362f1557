/*
 * Draws every X axis label of a line chart shifted up by a fixed dp amount, using the chart's
 * left-axis transformer.
 */
package app.weather.detail

import android.graphics.Canvas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

class OffsetXAxisRenderer(chart: LineChart, private val dpOffset: Float) : XAxisRenderer(
    chart.viewPortHandler,
    chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)
) {
    private val pixelOffset = Utils.convertDpToPixel(dpOffset)

    override fun drawLabel(
        canvas: Canvas?,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float
    ) {
        // Canvas y grows downward, so subtracting the offset raises the label; 4 dp on a 2x screen
        // moves it up 8 px.
        val adjustedY = y - pixelOffset
        Utils.drawXAxisValue(canvas, formattedLabel, x, adjustedY, mAxisLabelPaint, anchor, angleDegrees)
    }
}
