/*
 * Turns a forecast response into the hourly widget's UI model and puts placeholders wherever data
 * is missing, so it never fails on a null field. The first five hourly entries each go through a
 * local helper to become hour entries. The first daily entry supplies the high and low, and the
 * temperature type chooses between actual and feels-like values. The coordinates are passed
 * unchanged into both navigation argument objects.
 */
package weather.widget

import app.locations.LocationFormatter
import app.persistence.TemperatureType
import resources.StringResources
import com.valroto.weather.R
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.network.json.Hourly
import com.valroto.weather.android.ui.alerts.AlertsArgs
import com.valroto.weather.android.ui.home.HomeWeatherArgs
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * A non-null locationName overrides the name built from the forecast. stringResources supplies the
 * "now" label and the alert plural.
 */
fun CurrentWeatherForecast.toHourlyWidgetUiModel(
    lat: Float,
    lon: Float,
    isWidgetCurrentLocation: Boolean,
    locationName: String?,
    stringResources: StringResources,
    temperatureType: TemperatureType
): HourlyWidgetUiModel {
    val hourlyConditions = hourly
    // Exactly five entries are always built. When the hourly list is shorter, the missing ones are
    // null and render as placeholders.
    val hour1 = hourlyConditions?.getOrNull(0)
    val hour2 = hourlyConditions?.getOrNull(1)
    val hour3 = hourlyConditions?.getOrNull(2)
    val hour4 = hourlyConditions?.getOrNull(3)
    val hour5 = hourlyConditions?.getOrNull(4)
    // firstOrNull() gives null when hourly is non-null but empty, as getOrNull above does for
    // indices past the end.
    val currentHour = hourlyConditions?.firstOrNull()
    // When hourly is null or empty, currentHour is null and so are all five hours, so every entry
    // gets the now label. With two items, hours three to five get "--" trimmed to "-".
    fun fromHour(hour: Hourly?): HourlyConditionUIModel {
        val string = try {
            // The pattern gives the unpadded hour plus the AM/PM marker, so 15:00 becomes "3PM".
            // Locale.US fixes the marker text regardless of the device language.
            hour?.time?.format(DateTimeFormatter.ofPattern("ha", Locale.US)) ?: "--"
        }catch(pe: DateTimeParseException) {
            "--"
        }
        val finalString = if(hour == currentHour) {
            stringResources.getString(R.string.now_temp)
        } else {
            // Drops the last character, so "3PM" becomes "3P" and "11AM" becomes "11A".
            string.dropLast(1)
        }
        // A missing hour falls back to "--°" and icon code 44.
        return HourlyConditionUIModel(
            temperature = when(temperatureType) {
                TemperatureType.ActualType -> "${hour?.temperature?.actual ?: "--"}°"
                // The feels-like value goes through toInt, so a fractional value such as 71.8
                // shows as "71°". The actual value is printed as stored.
                TemperatureType.FeelsLikeType -> "${hour?.temperature?.feelsLike?.toInt() ?: "--"}°"
            },
            iconCode = hour?.iconCode ?: 44,
            hourText = finalString
        )
    }
    // Only when the caller passes null is a city and region name built from the forecast location.
    val finalLocationName = locationName ?: LocationFormatter.formatCityRegion(
        city = location.city, country = location.country, adminDistrictCode = location.adminDistrictCode
    )
    // Null for both a null and an empty alert list. With three alerts, 3 is passed both as the
    // plural count and as the format argument.
    val alertsBadgeDescription = alerts?.let {
        if(it.isNotEmpty()) {
            stringResources.getQuantityString(R.plurals.alert_plural, it.size, it.size)
        } else null
    }
    // Missing current data gives an empty description. Missing daily data makes both high and low
    // read "--°".
    val conditions = current?.description ?: ""
    val today = daily?.getOrNull(0)

    val high = when(temperatureType) {
        TemperatureType.ActualType -> "${today?.actualTempDay ?: "--"}°"
        TemperatureType.FeelsLikeType -> "${today?.feelsLikeTempDay ?: "--"}°"
    }
    val low = when(temperatureType) {
        TemperatureType.ActualType -> "${today?.actualTempNight ?: "--"}°"
        TemperatureType.FeelsLikeType -> "${today?.feelsLikeTempNight ?: "--"}°"
    }
    // isDay and showAlertsBadge are false whenever current or alerts is null.
    return HourlyWidgetUiModel(
        locationName = finalLocationName,
        conditions = conditions,
        temperatureHigh = high,
        temperatureLow = low,
        hourConditions = listOf(
            fromHour(hour1),
            fromHour(hour2),
            fromHour(hour3),
            fromHour(hour4),
            fromHour(hour5)
        ),
        weatherDetailArgs = HomeWeatherArgs(lat, lon),
        alertsArgs = AlertsArgs(lat, lon),
        isDay = current?.isDay == true,
        showAlertsBadge = alerts?.isNotEmpty() == true,
        alertsBadgeContentDescription = alertsBadgeDescription,
        isWidgetCurrentLocation = isWidgetCurrentLocation
    )
}
