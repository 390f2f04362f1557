/*
 * Draws a forecast line chart from primary and optional secondary points, with weather-icon
 * markers and one highlighted, selectable point. Chart styling, custom renderers and the touch
 * listener are set once in `init`. `bind` rebuilds the axis labels, entries and data on each new
 * item. Points are placed at x = index × 2, and the x-axis label list interleaves empty strings,
 * so a label's list index equals its x value. Tapping a point reports x / 2 back as a forecast
 * index through `onForecastIndexSelected`. `selectedX` is shared by the selection listener and
 * `bind`, so the chosen point stays highlighted.
 */
package app.weather.detail

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.push.formatDayOfWeekShort
import app.recyclerview.BaseViewHolder
import app.repository.WeatherIcon
import app.weather.detail.DetailState.ForecastGraph
import com.valroto.weather.R
import app.ui.binding.ForecastGraphBinding
import com.valroto.weather.android.ui.detail.DetailMode
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.time.OffsetDateTime
import kotlin.math.roundToInt

class ForecastGraphViewHolder(
    parent: ViewGroup,
    onForecastIndexSelected: (index: Int) -> Unit
) : BaseViewHolder<ForecastGraph, ForecastGraphBinding>(parent, ForecastGraphBinding::inflate) {

    /**
     * Parent resources, read once so the colors, sizes, fonts and strings below resolve at
     * construction time.
     */
    private val res = parent.resources


    // Colors
    private val gradientTopColor = res.getColor(R.color.forecast_chart_selection_gradient_top, null)
    private val gradientBottomColor = res.getColor(R.color.forecast_chart_selection_gradient_bottom, null)
    private val underlineColor = res.getColor(R.color.forecast_chart_selection_gradient_underline)
    private val textColor = res.getColor(R.color.forecast_chart_text, null)
    private val lineColor = res.getColor(R.color.forecast_chart_line, null)
    private val pointLabelColor = res.getColor(R.color.forecast_chart_point_bottom_label, null)

    // Dimensions
    private val pointLabelSize =
        TypedValue().also { res.getValue(R.dimen.forecast_chart_point_label_size, it, true) }.float
    private val xAxisLabelSize =
        TypedValue().also { res.getValue(R.dimen.forecast_chart_xaxis_label_size, it, true) }.float

    // Fonts
    private val semiboldTypeface = ResourcesCompat.getFont(parent.context, R.font.proxima_nova_semibold)
    private val extraBoldTypeface = ResourcesCompat.getFont(parent.context, R.font.proxima_nova_extra_bold)

    /**
     * Formats the label drawn at each point from its y value using `chart_point_value_format`; a
     * null entry yields an empty label.
     */
    private val valueFormatter = object : ValueFormatter() {
        override fun getPointLabel(entry: Entry?): String =
            entry?.let { res.getString(R.string.chart_point_value_format, it.y) } ?: ""
    }

    /**
     * Number of x-axis labels at the last bind. A change in this count triggers a zoom and scroll
     * reset in `bind`.
     */
    private var lastHourCount = 0
    /**
     * Kept so `bind` can stop an in-progress fling before resetting the viewport.
     */
    private var touchListener: BarLineChartTouchListener? = null
    /**
     * x position of the highlighted point, always a multiple of 2 when set from a selection index.
     */
    private var selectedX = 0f


    init {
        with(binding.chart) {
            description = Description().apply { text = "" }
            setDrawGridBackground(false)
            setDrawBorders(false)
            legend.isEnabled = false

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM_INSIDE
                setDrawGridLines(false)
                setDrawAxisLine(false)
                typeface = semiboldTypeface
                textColor = this@ForecastGraphViewHolder.textColor
                textSize = xAxisLabelSize
                // A granularity of 2 keeps axis labels on the even x positions where points sit.
                granularity = 2f
                // Starting at -1, together with `axisMaximum` = xMax + 1 in `bind`, leaves one x
                // unit of padding on each side of the first and last points.
                axisMinimum = -1f
                yOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, res.displayMetrics)
            }

            axisLeft.apply {
                isEnabled = false
                spaceTop = 40f
                spaceBottom = 60f
            }
            axisRight.isEnabled = false
            setPinchZoom(false)
            setScaleEnabled(false)
            isHighlightPerDragEnabled = false

            // A selected entry's x is halved to recover the forecast index; for example x = 6
            // reports index 3. Highlights are drawn on data set 0, the lower series.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (e != null) {
                        selectedX = e.x
                        onForecastIndexSelected(e.x.toInt() / 2)
                    }
                }

                // Keep the last selected point highlighted
                override fun onNothingSelected() {
                    highlightValue(selectedX, 0, false)
                }
            })

            renderer = LineChartHighlightRenderer(
                this,
                gradientBottomColor,
                gradientTopColor,
                pointLabelColor,
                underlineColor)

            setXAxisRenderer(MultilineXAxisRenderer(
                viewPortHandler, xAxis,
                getTransformer(YAxis.AxisDependency.LEFT),
                4f))

            // Replaces the chart's default touch handling, using the chart's viewport touch
            // matrix.
            touchListener =
                BarLineChartTouchListener(
                    this,
                    viewPortHandler.matrixTouch,
                    3f)

            onTouchListener = touchListener
        }
    }

    /**
     * Applies the same value labels, fonts, line color and width to both series. The circles are
     * fully transparent, so only the line and entry icons are visible at each point.
     */
    private fun styleDataSet(dataSet: LineDataSet): LineDataSet =
        dataSet.apply {
            valueFormatter = this@ForecastGraphViewHolder.valueFormatter
            valueTypeface = extraBoldTypeface
            valueTextColor = textColor
            valueTextSize = pointLabelSize

            color = lineColor
            setCircleColor(Color.TRANSPARENT)
            circleHoleColor = Color.TRANSPARENT
            circleRadius = 12f

            lineWidth = 4f
        }

    override fun bind(item: ForecastGraph) {
        with(binding) {
            with(chart) {
                val now = OffsetDateTime.now()
                val currentHourLabel = res.getString(R.string.chart_current_hour_label, now.formatDayOfWeekShort())
                // Each point contributes its short label plus an empty string. For example, points
                // A, B, C give ["A", "", "B", "", "C", ""], so the label for point i sits at index
                // 2i. In hourly mode the first label becomes the current-hour label built from
                // today's short weekday.
                val hourLabels = item.primaryPoints.flatMap { listOf(it.axisLabelShort, "") }.toMutableList()
                if (hourLabels.isNotEmpty() && item.mode == DetailMode.HOURLY) {
                    // Only the textual value is set for the first item (hours series)
                    hourLabels[0] = currentHourLabel
                }

                // A point with a null value is dropped, but the remaining points keep their
                // original index × 2 positions, so gaps stay in place. Each entry carries the
                // point's weather icon wrapped in `ScaledDrawable`, plus its bottom label.
                val lowerSeriesEntries =
                    item.primaryPoints
                        .mapIndexed { index, point ->
                            point.value?.let {
                                val iconRes = WeatherIcon.fromCode(point.iconCode).appearance.iconRes

                                val iconBitmap =
                                    ResourcesCompat.getDrawable(
                                        chart.resources,
                                        iconRes,
                                        null)

                                val scaledDrawable = iconBitmap?.let { ScaledDrawable(it, 1f) }

                                Entry(index.toFloat() * 2f, it.toFloat(), scaledDrawable, point.pointBottomLabel)
                            }
                        }
                        .filterNotNull()

                // Built the same way as the lower series, from `secondaryPoints`.
                val upperSeriesEntries =
                    item.secondaryPoints
                        .mapIndexed { index, point ->
                            point.value?.let {
                                val iconRes = WeatherIcon.fromCode(point.iconCode).appearance.iconRes

                                val iconBitmap =
                                    ResourcesCompat.getDrawable(
                                        chart.resources,
                                        iconRes,
                                        null)

                                val scaledDrawable = iconBitmap?.let { ScaledDrawable(it, 1f) }

                                Entry(index.toFloat() * 2f, it.toFloat(), scaledDrawable, point.pointBottomLabel)
                            }
                        }
                        .filterNotNull()

                val lowerDataSet = styleDataSet(LineDataSet(lowerSeriesEntries, ""))

                val topDataSet = styleDataSet(LineDataSet(upperSeriesEntries, ""))
                // The upper series draws no value labels; only the lower series shows numbers at
                // its points.
                topDataSet.setDrawValues(false)

                with(chart.xAxis) {
                    // Rounds the axis value to the nearest index into `hourLabels`. Odd positions
                    // and out-of-range values show nothing.
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String =
                            hourLabels.getOrNull(value.roundToInt()).orEmpty()
                    }
                }

                chart.data =
                    LineData()
                        .apply {
                            addDataSet(lowerDataSet)
                            // The upper series is added only when it has entries, so the lower
                            // series is always data set 0, which selection and highlighting rely
                            // on.
                            if (topDataSet.entryCount > 0) {
                                addDataSet(topDataSet)
                            }
                        }

                with(xAxis) {
                    axisMaximum = lowerDataSet.xMax + 1
                }

                // The zoom and scroll are reset only when the label count changes. Rebinding with
                // the same count keeps the user's scroll position.
                if (lastHourCount != hourLabels.size) {
                    touchListener?.stopDeceleration()
                    chart.fitScreen()
                    lastHourCount = hourLabels.size
                }


                // Equal minimum and maximum fix the visible window at 12 x units, which is 6
                // points at the spacing of 2.
                setVisibleXRangeMinimum(HOURLY_MIN_VISIBLE_X_RANGE)
                setVisibleXRangeMaximum(HOURLY_MAX_VISIBLE_X_RANGE)

                // Converts the item's selected index to its x position (for example, index 4
                // becomes x = 8) and highlights it on the lower series without firing the
                // listener.
                selectedX = item.selectedIndex.toFloat() * 2f
                highlightValue(selectedX, 0, false)

                val desiredHeight =
                    when (item.mode) {
                        DetailMode.HOURLY -> res.getDimensionPixelSize(R.dimen.graph_hourly_height)
                        DetailMode.DAILY -> res.getDimensionPixelSize(R.dimen.graph_daily_height)
                    }

                // A layout request is needed only when the height for the current mode differs;
                // otherwise invalidating is enough to redraw the new data.
                if (desiredHeight != chart.height) {
                    chart.layoutParams.height = desiredHeight
                    chart.requestLayout()
                } else {
                    chart.invalidate()
                }
            }
        }
    }

    companion object {
        /**
         * Both limits share one value, so the visible x range can neither shrink nor grow.
         */
        private const val HOURLY_MIN_VISIBLE_X_RANGE = 12f
        private const val HOURLY_MAX_VISIBLE_X_RANGE = 12f
    }
}
