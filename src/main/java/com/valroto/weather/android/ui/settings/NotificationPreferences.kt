/*
 * Serializable notification settings record whose fields all have defaults. A fresh instance lists
 * no locations, enables insights and story notifications, and uses the MixItUp style index.
 */
package com.valroto.weather.android.ui.settings

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPreferences(
    val activeLocationIdList: List<String> = emptyList(),
    val contentPreferences: ContentPreferences = ContentPreferences(),
    val insightPreferences: Boolean = true,
    val personalityPreferences: Int = WeatherStyle.MixItUp.index,
) {
    @Serializable
    data class ContentPreferences(val foxWeatherStoriesNotifications: Boolean = true)

    enum class NotificationTheme {
        FoxWeatherStories
    }
}
