/*
 * Maps a WeatherIcon's appearance and details to the resource ids the widget draws. Also forwards
 * the saved location's name to the view model's listener.
 */
package com.valroto.weather.ui.widget.weatherwidget

import androidx.annotation.ColorRes
import app.repository.WeatherIcon

// The weather widget's view of a condition (the app's WeatherIcon): its icon, name and the colours
// behind it by day and by night; and the collection of the saved location's name.

class Background(@ColorRes val resId: Int)

val WeatherIcon.iconRes: Int get() = appearance.iconRes
val WeatherIcon.label: Int get() = details.titleRes
/**
 * colorRes(true) gives the day colour and colorRes(false) the night one. Each read builds a new
 * Background.
 */
val WeatherIcon.dayBackground: Background get() = Background(appearance.colorRes(true))
val WeatherIcon.nightBackground: Background get() = Background(appearance.colorRes(false))
/**
 * The day and night lists each hold a single entry, and it is the same icon in both.
 */
val WeatherIcon.dayIcons: List<Int> get() = listOf(appearance.iconRes)
val WeatherIcon.nightIcons: List<Int> get() = listOf(appearance.iconRes)

/** The name of the saved location goes to the widget. */
internal suspend fun collectSavedLocations(viewModel: WeatherWidgetViewModel) {
    // Suspends for as long as the flow keeps running. Null locations are skipped, and with no
    // listener set the name is dropped.
    viewModel.savedLocationsProvider.getSavedLocation().collect { location ->
        location?.let { viewModel.locationNameListener?.invoke(it.name) }
    }
}
