/*
 * Draws X axis labels that contain newlines as stacked lines, drawing each line with its own call
 * to the chart's label drawing. The label's last line stays at the y the chart passed in, and
 * earlier lines are placed above it.
 */
package app.weather.detail

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class MultilineXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val dpOffset: Float
) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    private val pixelOffset = Utils.convertDpToPixel(dpOffset)

    override fun drawLabel(
        canvas: Canvas?,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float
    ) {
        val lines = formattedLabel.split("\n")

        val lineCount = lines.size
        // With 2 lines, 30 px text and a 6 px gap, the first line starts 36 px above y.
        val topLabelY = y - ((lineCount - 1) * (mAxisLabelPaint.textSize + pixelOffset))

        lines.forEachIndexed { index, line ->
            val currY = topLabelY + (index * (mAxisLabelPaint.textSize + pixelOffset))
            Utils.drawXAxisValue(
                canvas, line, x,
                currY, mAxisLabelPaint, anchor, angleDegrees
            )
        }
    }

}
