package com.valroto.weather.android.widget

import kotlinx.serialization.Serializable

/**
 * Sealed class representing the per-widget configuration.
 */
@Serializable
sealed class WidgetConfig {

    /**
     * The widget displays hourly forecast data for a named place.
     * [latitude] and [longitude] are the geographic coordinates used to
     * query the weather API.
     */
    @Serializable
    data class Place(
        val name: String,
        val latitude: Float,
        val longitude: Float,
    ) : WidgetConfig()

    /**
     * The widget tracks the device's current location and updates
     * the forecast accordingly. Location resolution is handled by
     * [WidgetUpdateWorker]; if it fails the widget renders a placeholder.
     */
    @Serializable
    object CurrentLocation : WidgetConfig()
}
