package app.weather.detail

import android.content.res.Resources
import android.graphics.Canvas
import app.weather.precipitation.intensityFromIndex
import com.valroto.weather.android.network.json.PrecipitationEvent.Intensity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer

/**
 * Left y-axis renderer that labels positions with precipitation intensity names instead of
 * numbers.
 */
class PrecipitationYAxisRenderer(private val resources: Resources, chart: LineChart) : YAxisRenderer(
    chart.viewPortHandler, chart.axisLeft,
    chart.e(YAxis.AxisDependency.LEFT)
) {

    override fun drawYLabels(
        c: Canvas?,
        fixedPosition: Float,
        positions: FloatArray?,
        offset: Float
    ) {
        // The range bounds follow the axis flags, so the first or last label may be skipped.
        val from = if (mYAxis.b0()) 0 else 1
        val to = if (mYAxis.c0()) mYAxis.n else (mYAxis.n - 1)
        mAxisLabelPaint.alpha = 200
        for (i in from until to) {
            val intensity = intensityFromIndex(i)
            // Positions whose intensity is NONE get no label, and nothing is drawn without a
            // canvas.
            if (intensity == Intensity.NONE || c == null) continue
            val text: String = resources.getString(intensity.labelRes)
            // positions holds x,y pairs, so i * 2 + 1 is the y of entry i.
            c.drawText(text, fixedPosition, positions!![i * 2 + 1] + offset, mAxisLabelPaint)
        }
    }

    override fun k(c: Canvas?) {
        if (!mYAxis.f()) return

        if (mYAxis.D() && c != null) {
            val count = c.save()
            c.clipRect(f())
            val positions = g()
            val gridPaint = mGridPaint
            gridPaint.setColor(mYAxis.t())
            gridPaint.setStrokeWidth(mYAxis.v())
            gridPaint.setPathEffect(mYAxis.u())
            // Grid lines are drawn faint, at alpha 50 of 255.
            gridPaint.setAlpha(50)
            val gridLinePath = j
            gridLinePath.reset()
            var i = 0
            // Stops two short of the end, so the last position gets no grid line.
            val m = positions.size - 2
            while (i < m) {
                c.drawPath(linePath(gridLinePath, i, positions), mGridPaint)
                gridLinePath.reset()
                i += 2
            }
            c.restoreToCount(count)
        }

        if (mYAxis.d0()) {
            e(c)
        }
    }
}
