package app.legend

import app.locations.PlaceId
import com.valroto.weather.android.ui.settings.WeatherStyle

/**
 * What the notification management screen shows: each saved location with its alert switch, and
 * the other notification choices.
 */
data class NotificationManagementUiState(
    val locations: List<LocationNotificationItem>,
    val areAllAlertsEnabled: Boolean,
    val shouldDisplayInsightsAsLocked: Boolean,
    val areDailyInsightsEnabled: Boolean,
    val areTopWeatherNewsEnabled: Boolean,
    val weatherStyle: WeatherStyle,
)

/** One location's row: its name, its place id and whether it sends alerts. */
data class LocationNotificationItem(
    val name: String,
    val placeId: String,
    val status: Boolean,
)

/** A location's alert switch turned on or off. */
data class NotificationStatusChange(val placeId: PlaceId, val isEnabled: Boolean)
