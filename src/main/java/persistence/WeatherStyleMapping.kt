package persistence

import com.valroto.weather.android.ui.settings.WeatherStyle

/**
 * The stored messaging theme number as its style; an unknown number reads as MixItUp, the default.
 */
fun Int.mapToWeatherTheme(): WeatherStyle =
    WeatherStyle.values().firstOrNull { it.index == this } ?: WeatherStyle.MixItUp
