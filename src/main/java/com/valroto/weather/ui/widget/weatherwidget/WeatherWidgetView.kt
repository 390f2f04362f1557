/*
 * Shows the current weather for one location: condition icon and label, temperatures, wind,
 * precipitation, a day or night background and a detail list. Construction inflates the layout and
 * wires the detail adapter and a location-name callback into the view model. It also starts
 * collecting saved locations in the view model's scope and picks a date pattern for the clock.
 * setData then fills the fields from one WeatherData, or hides the whole widget when it is given
 * null.
 */
package com.valroto.weather.ui.widget.weatherwidget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.repository.WeatherIcon as WeatherCondition
import com.valroto.weather.R
import d6.BaseWeatherWidgetView
import d6.WeatherDetailsAdapter
import f5.WeatherData
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import locations.SavedLocationsProvider
import u5.WeatherWidgetBinding

/**
 * The lint check is silenced because the month formatter below is built without an explicit
 * locale.
 */
@SuppressLint("SimpleDateFormat")
class WeatherWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : BaseWeatherWidgetView(context, attrs, defStyleAttr) {
    lateinit var savedLocationsProvider: SavedLocationsProvider
    private val binding: WeatherWidgetBinding
    /**
     * Property initializers run in declaration order during construction; savedLocationsProvider
     * is set before them, by the base while it is built.
     */
    private val viewModel = WeatherWidgetViewModel(savedLocationsProvider)
    val manageLocationsBtn: Button
    /**
     * Initialized before the init block runs, so init can set it on the list.
     */
    private val adapter = WeatherDetailsAdapter()

    init {
        binding = WeatherWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        manageLocationsBtn = binding.manageLocationsBtn
        binding.detailsList.root.adapter = adapter
        viewModel.locationNameListener =
            { locationName -> binding.weatherDetails.locationName.text = locationName }
        viewModel.viewModelScope.launch { collectSavedLocations(viewModel) }

        val todayDate = SimpleDateFormat("MMMM").format(Date())
        // Short month names are shown in full, the others abbreviated
        val fullFormat = when (todayDate.uppercase()) {
            "APRIL", "JUNE", "JULY" -> true
            else -> false
        }
        // Both patterns give the weekday, month and day of month; only the month differs, full
        // name versus abbreviation.
        val dateFormat = if (fullFormat) "EEEE, MMMM d" else "EEEE, MMM d"
        binding.clock.format12Hour = dateFormat
    }

    fun setData(weatherData: WeatherData?) {
        // Null hides the widget and leaves the old contents in place; any non-null data makes it
        // visible again.
        isVisible = weatherData != null
        if (weatherData == null) {
            return
        }

        // Unknown condition codes fall back to NotAvailable, so a failed lookup still yields icons
        // and backgrounds.
        val condition = WeatherCondition.values().find { it.code == weatherData.conditionCode }
            ?: WeatherCondition.NotAvailable

        with(binding.weatherDetails) {
            conditionIcon.setImageResource(condition.iconRes)
            conditionLabel.setText(condition.label)
            temperature.text = context.getString(R.string.temperature, weatherData.temperature.toString())

            highLow.text = SpannableStringBuilder().apply {
                append(context.getString(R.string.shelf_detail_high_temperature) + " ")
                // start marks where the temperature begins, so the bold span covers only the
                // temperature. With a five-character label plus the space, start is 6 and bold
                // runs from index 6 to the end.
                val start = length

                context.getString(R.string.temperature, weatherData.high.toString()).let {
                    append(it)
                }
                setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // The data carries no wind unit, so the speed is shown as a plain number.
            windSpeed.text = weatherData.windSpeed.toString()
            precipitation.text = context.getString(R.string.precipitation_chance, weatherData.precipitation.toString())

            val isDay = weatherData.isDay

            val backgroundResId = (if (isDay) {
                condition.dayBackground
            } else {
                condition.nightBackground
            }).resId
            background.setBackgroundResource(backgroundResId)

            val dayNightIcons = if (isDay) {
                condition.dayIcons
            } else {
                condition.nightIcons
            }
            // random() picks a fresh icon on each call, so calling setData again with the same
            // data can change the icon. It throws if the list is empty.
            val dayNightIcon = dayNightIcons.random()
            this.dayNightIcon.setImageResource(dayNightIcon)
        }

        with(binding.detailsList.root) {
            val details = weatherData.details
            binding.detailsList.root.isVisible = details.isNotEmpty()
            // The adapter's list is replaced in place and the whole list is redrawn by
            // notifyDataSetChanged; the list is hidden when there are no details.
            this@WeatherWidgetView.adapter.details.apply {
                clear()
                addAll(details)
            }
            this@WeatherWidgetView.adapter.notifyDataSetChanged()
        }
    }
}
