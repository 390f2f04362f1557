/*
 * Renders an hour-long precipitation outlook as a filled line chart with five points, one every 15
 * minutes from now. The constructor configures the chart once: custom renderers for both axes'
 * labels, a fixed Y range with no zoom, and bottom labels taken from string resources by point
 * index. Each bind checks, at each time step, for an event whose start and end surround that time,
 * and maps its intensity to a fixed height inside a Y band. It then replaces the chart data and
 * redraws.
 */
package app.weather.detail

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.push.parseDateTime
import app.recyclerview.BaseViewHolder
import com.valroto.weather.R
import app.ui.binding.PrecipitationGraphBinding
import com.valroto.weather.android.network.json.PrecipitationEvent
import com.valroto.weather.android.network.json.PrecipitationEvent.PrecipitationIntensity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.time.LocalDateTime
import kotlin.math.roundToInt

class PrecipitationGraphViewHolder(parent: ViewGroup) :
    BaseViewHolder<List<PrecipitationEvent>, PrecipitationGraphBinding>(
        parent,
        PrecipitationGraphBinding::inflate
    ) {

    private val resources: Resources = parent.resources
    /**
     * Five labels, one for each chart point index 0 to 4, matching the five steps in renderChart.
     */
    private val bottomLabels = listOf(
        resources.getString(R.string.now_label),
        resources.getString(R.string.fifteen_minutes),
        resources.getString(R.string.thirty_minutes),
        resources.getString(R.string.forty_five_minutes),
        resources.getString(R.string.one_hour)
    )
    private val chart: LineChart = binding.chart
    private val fillDrawable =
        ContextCompat.getDrawable(parent.context, R.drawable.fill_background_precipitation_graph)
    private val semiboldTypeface = ResourcesCompat.getFont(parent.context, R.font.proxima_nova_semibold)
    private val extraBoldTypeface = ResourcesCompat.getFont(parent.context, R.font.proxima_nova_extra_bold)
    /**
     * Read as a raw float through TypedValue rather than as a dimension, and used directly as the
     * text size of both axes.
     */
    private val labelSize = TypedValue()
        .apply { resources.getValue(R.dimen.precipitation_chart_label_size, this, true) }
        .getFloat()
    private val yAxisLabelOffset = TypedValue()
        .apply {
            resources.getValue(
                R.dimen.precipitation_chart_yaxis_label_offset,
                this,
                true
            )
        }
        .getFloat()

    init {
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.axisRight.isEnabled = false
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)

        // Setup Y Axis
        chart.setRendererLeftYAxis(
            PrecipitationYAxisRenderer(resources, chart)
        )

        // Move the X Axis labels up by 4 dp
        chart.setXAxisRenderer(OffsetXAxisRenderer(chart, 4f))

        chart.xAxis.apply {
            setDrawGridLines(false)
            setDrawAxisLine(false)
            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f
            typeface = extraBoldTypeface
            textSize = labelSize
            textColor = Color.WHITE
            valueFormatter = (object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // The index comes from rounding the x value; values outside 0 to 4 get an
                    // empty label, so -0.8 rounds to -1 and shows nothing.
                    val index = value.roundToInt()
                    return bottomLabels.getOrElse(index) { "" }
                }
            })
            yOffset = (
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f,
                    resources.displayMetrics
                )
            )
            // Starting the X range at -0.8 leaves space to the left of the first point at x 0.
            axisMinimum = (-0.8f)
        }

        chart.axisLeft.apply {
            setDrawAxisLine(false)
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            granularity = 1f
            typeface = semiboldTypeface
            textSize = labelSize
            textColor = Color.WHITE
            gridColor = Color.WHITE
            // Y runs to 3 with a grid step of 1, so the heights 0.6, 1.6 and 2.6 sit inside the
            // bands above 0, 1 and 2.
            axisMaximum = 3f
            axisMinimum = 0f
            xOffset = yAxisLabelOffset
            // Written after the axisMinimum setter, so the minimum the axis holds ends at -0.15;
            // the fill formatter reads this value.
            mAxisMinimum = -0.15f
        }
    }

    override fun bind(item: List<PrecipitationEvent>) {
        renderChart(item)
    }

    /**
     * Draws a white smoothed line with no dots, values or highlighting, and fills beneath it with
     * the fill drawable.
     */
    private fun styleLineDataSet(dataSet: LineDataSet): LineDataSet {
        dataSet.setDrawFilled(true)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawIcons(false)
        dataSet.setHighlightEnabled(false)
        dataSet.lineWidth = 2f
        dataSet.color = Color.WHITE
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.fillFormatter = (object : IFillFormatter {
            override fun getFillLinePosition(
                dataSet: ILineDataSet?,
                dataProvider: LineDataProvider?
            ): Float {
                // Read at draw time, so the bottom of the fill follows the current left axis
                // minimum, here -0.15.
                val yAxis = chart.axisLeft
                return yAxis.axisMinimum
            }
        })
        dataSet.setFillDrawable(fillDrawable)
        return dataSet
    }

    private fun renderChart(events: List<PrecipitationEvent>) {
        val fakeData = mutableListOf<Entry>()
        // Sample times start from the clock time at bind, so each bind samples a freshly shifted
        // window.
        var time = LocalDateTime.now()
        var index = 0f
        // Steps 0, 15, 30, 45 and 60 give five points with x 0 to 4.
        for (m in 0..60 step 15) {

            // Events in progress at that time; only the first match is used
            val intensity = events.filter {
                val start = parseDateTime(it.eventStartLocal ?: return@filter false)
                val end = parseDateTime(it.eventEndLocal ?: return@filter false)
                // Both bounds are strict, so an event ending exactly at a sample time does not
                // count for it; events missing either time are skipped.
                start.isBefore(time) and end.isAfter(time)
            }

            val value = if (intensity.isNotEmpty()) {
                intensityToValue(intensity.first().precipitationIntensity)
            } else {
                // With no matching event the line stays at 0.05, just above the 0 grid line.
                0.05f
            }
            val point = Entry(index, value)
            fakeData.add(point)

            index+= 1f
            time = time.plusMinutes(15)
        }

        val sets = listOf(styleLineDataSet(LineDataSet(fakeData, null)))

        val lineData = LineData(sets)
        chart.data = lineData
        chart.invalidate()
    }

    /**
     * Any intensity other than the three listed, such as none, falls back to the same 0.05
     * baseline.
     */
    private fun intensityToValue(intensity: PrecipitationIntensity): Float {
        return when(intensity) {
            PrecipitationIntensity.LIGHT -> 0.6f
            PrecipitationIntensity.MEDIUM -> 1.6f
            PrecipitationIntensity.HEAVY -> 2.6f
            else -> 0.05f
        }
    }

    companion object

}
