/*
 * Carries what the hourly widget shows: location name, conditions, high and low strings and the
 * hour entries. It also holds navigation arguments for the weather detail and alert screens, plus
 * flags for day, the alert badge and current location.
 */
package weather.widget

import com.valroto.weather.android.ui.alerts.AlertsArgs
import com.valroto.weather.android.ui.home.HomeWeatherArgs

data class HourlyWidgetUiModel(
    val locationName: String,
    val conditions: String,
    val temperatureHigh: String,
    val temperatureLow: String,
    val hourConditions: List<HourlyConditionUIModel>,
    val weatherDetailArgs: HomeWeatherArgs,
    val alertsArgs: AlertsArgs,
    val isDay: Boolean,
    val showAlertsBadge: Boolean,
    val alertsBadgeContentDescription: String?,
    val isWidgetCurrentLocation: Boolean
)
