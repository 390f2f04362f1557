/*
 * Binds one forecast-details card: it tints the card from the weather icon, fills a fixed set of
 * icon/value/label rows and shows or hides an air-quality panel. `bind` first resolves a
 * `WeatherIcon` from the item's code. That icon supplies the divider drawable and a day- or
 * night-dependent color. `buildUnitRows` then pairs each included row binding with its drawable,
 * value and label, so a single loop can fill every row. Views are set on every bind, in both
 * branches where a choice is made, so a recycled holder keeps nothing from an earlier item.
 */
package app.weather.detail

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.persistence.TemperatureType
import app.push.formatClockHourMinuteOfHourWithAMPM
import app.recyclerview.BaseViewHolder
import app.repository.WeatherIcon
import app.weather.detail.DetailState.ForecastDetails
import com.valroto.weather.R
import app.ui.binding.ForecastDetailsBinding
import app.ui.binding.IconValueBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ForecastDetailsViewHolder(parent: ViewGroup) :
    BaseViewHolder<ForecastDetails, ForecastDetailsBinding>(parent, ForecastDetailsBinding::inflate) {

    override fun bind(item: ForecastDetails) {
        with(binding) {
            // The one icon lookup drives both the divider drawable and the card tint; `colorRes`
            // picks its color from `item.isDay`.
            val icon = WeatherIcon.fromCode(item.iconCode)

            val iconResId = icon.appearance.iconRes
            val colorResId = icon.appearance.colorRes(item.isDay)

            // `setAlphaComponent` keeps the RGB of the resolved color and replaces its alpha with
            // 79 on the 0–255 scale, so the card gets a translucent version of the icon color.
            val color = ColorUtils.setAlphaComponent(root.resources.getColor(colorResId), 79)

            // Divider shows the icon drawable, the card takes the icon color at reduced alpha
            detailsDivider.setBackgroundResource(iconResId)
            root.setCardBackgroundColor(color)

            phrase.text = item.weatherPhrase

            // Every row is filled the same way: icon, value and label, then an accessibility
            // description.
            buildUnitRows(binding, item).forEach {
                val innerBinding = it.binding
                innerBinding.icon.setImageDrawable(ContextCompat.getDrawable(root.context, it.icon))
                innerBinding.value.text = it.value
                innerBinding.text.text = it.text
                // A value containing "--" is announced with the no-data string. Otherwise the
                // description is reset to null, so a recycled row does not keep an earlier no-data
                // description.
                innerBinding.value.contentDescription =
                    if (it.value.contains("--"))
                        item.stringResources.getString(R.string.no_data_available)
                    else
                        null
            }

            // Visibility is set in both branches because a recycled holder may still show the
            // panel from a previous item.
            if (item.airQualityWord.isEmpty()) {
                // No air quality at this time, we're done
                airQuality.root.visibility = View.GONE
            } else {
                airQuality.root.visibility = View.VISIBLE
                with (airQuality) {
                    word.text = item.airQualityWord
                    aqiValue.text = item.airQualityIndex
                    // A new listener is set on every bind and captures the current `item`, so the
                    // dialog always shows this card's source and disclaimer, separated by a blank
                    // line.
                    root.setOnClickListener {
                        MaterialAlertDialogBuilder(root.context)
                            .setMessage("${item.aqiSource}\n\n${item.aqiDisclaimer}")
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * One row's content: the included layout to fill, its drawable resource, the displayed value
     * and the caption under it.
     */
    private data class ForecastDetailsViewHolderModel(val binding: IconValueBinding, @DrawableRes val icon: Int, val value: String, val text: String)

    /**
     * Builds the rows in a fixed order. A null sunrise or sunset time falls back to the blank-dash
     * string. The `when` over `temperatureType` adds exactly one row to the `feelsLikeOrActual`
     * slot, so every listed binding is filled on each bind.
     */
    private fun buildUnitRows(binding: ForecastDetailsBinding, item: ForecastDetails): List<ForecastDetailsViewHolderModel> {
        return listOf(
            ForecastDetailsViewHolderModel(
                binding.sunrise,
                R.drawable.sunrise,
                item.sunriseTime?.formatClockHourMinuteOfHourWithAMPM() ?: item.stringResources.getString(R.string.blank_dash),
                item.stringResources.getString(R.string.sunrise)),
            ForecastDetailsViewHolderModel(
                binding.sunset,
                R.drawable.sunset,
                item.sunsetTime?.formatClockHourMinuteOfHourWithAMPM() ?: item.stringResources.getString(R.string.blank_dash),
                "Sunset"),
            ForecastDetailsViewHolderModel(
                binding.precipitation,
                R.drawable.precipitation,
                item.precipChance,
                item.stringResources.getString(R.string.precipitation)),
            ForecastDetailsViewHolderModel(
                binding.rain,
                R.drawable.rainfall,
                item.precipAccumulation,
                item.precipAccumulationType),
            when (item.temperatureType) {
                // With the actual type selected, this row shows the feels-like temperature; with
                // feels-like selected, it shows the actual one. The row always holds the other
                // kind of temperature.
                TemperatureType.ActualType ->
                    ForecastDetailsViewHolderModel(
                        binding.feelsLikeOrActual,
                        R.drawable.feelslike,
                        item.feelsLikeTemp,
                        item.stringResources.getString(R.string.feels_like))

                TemperatureType.FeelsLikeType ->
                    ForecastDetailsViewHolderModel(
                        binding.feelsLikeOrActual,
                        R.drawable.feelslike,
                        item.actualTemp,
                        item.stringResources.getString(R.string.actual))
            },
            ForecastDetailsViewHolderModel(
                binding.pressure,
                R.drawable.pressure,
                item.pressure,
                item.stringResources.getString(R.string.pressure)),
            ForecastDetailsViewHolderModel(
                binding.dewPoint,
                R.drawable.dewpoint,
                item.dewPoint,
                item.stringResources.getString(R.string.dew_point)),
            ForecastDetailsViewHolderModel(
                binding.humidity,
                R.drawable.humidity,
                item.humidity,
                item.stringResources.getString(R.string.humidity)),
            ForecastDetailsViewHolderModel(
                binding.uvIndex,
                R.drawable.uvindex,
                item.uvIndex,
                item.stringResources.getString(R.string.uv_index)),
            ForecastDetailsViewHolderModel(
                binding.cloudCover,
                R.drawable.cloudcover,
                item.cloudCover,
                item.stringResources.getString(R.string.cloud_cover)),
            ForecastDetailsViewHolderModel(
                binding.wind,
                R.drawable.wind,
                item.wind,
                item.stringResources.getString(R.string.wind)),
            ForecastDetailsViewHolderModel(
                binding.visibility,
                R.drawable.visibility,
                item.visibility,
                item.stringResources.getString(R.string.visibility))
        )
    }
}
