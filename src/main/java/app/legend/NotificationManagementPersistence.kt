/*
 * Declares suspend writes for per-location alert switches, bulk on and off, insights, theme and
 * per-theme content choices, plus a flow of the stored preferences. Reads go only through that
 * flow, whose element type is nullable.
 */
package app.legend

import app.locations.PlaceId
import com.valroto.weather.android.ui.settings.NotificationPreferences
import kotlinx.coroutines.flow.Flow

/**
 * Stores which locations send alerts and the other notification choices.
 */
interface NotificationManagementPersistence {
    val preferences: Flow<NotificationPreferences?>

    suspend fun enableLocation(selectedBy: PlaceId)

    suspend fun disableLocation(deselectedBy: PlaceId)

    suspend fun enableAllLocations(newLocations: List<PlaceId>)

    suspend fun disableAllLocations()

    suspend fun setWeatherInsights(weatherInsights: Boolean)

    suspend fun setMessagingTheme(messagingTheme: Int)

    suspend fun setContentNotificationPreference(type: NotificationPreferences.NotificationTheme, enable: Boolean)
}
