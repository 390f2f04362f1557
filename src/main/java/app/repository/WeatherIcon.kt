package app.repository

import com.valroto.weather.R

/**
 * The weather kinds behind the forecast's icon codes (0-47), with the art, words and card colour
 * each one is shown with.
 */
enum class WeatherIcon(val appearance: Appearance) {
    THUNDERSTORM(Appearance(R.drawable.ic_weather_thunderstorm, R.string.weather_thunderstorm, R.color.weather_storm_day, R.color.weather_storm_night)),
    RAIN(Appearance(R.drawable.ic_weather_rain, R.string.weather_rain, R.color.weather_rain_day, R.color.weather_rain_night)),
    SNOW(Appearance(R.drawable.ic_weather_snow, R.string.weather_snow, R.color.weather_snow_day, R.color.weather_snow_night)),
    FOG(Appearance(R.drawable.ic_weather_fog, R.string.weather_fog, R.color.weather_cloudy_day, R.color.weather_cloudy_night)),
    WIND(Appearance(R.drawable.ic_weather_wind, R.string.weather_wind, R.color.weather_cloudy_day, R.color.weather_cloudy_night)),
    CLOUDY(Appearance(R.drawable.ic_weather_cloudy, R.string.weather_cloudy, R.color.weather_cloudy_day, R.color.weather_cloudy_night)),
    CLEAR(Appearance(R.drawable.ic_weather_clear, R.string.weather_clear, R.color.weather_clear_day, R.color.weather_clear_night)),
    NOT_AVAILABLE(Appearance(R.drawable.ic_weather_not_available, R.string.weather_not_available, R.color.weather_cloudy_day, R.color.weather_cloudy_night));

    class Appearance(val iconRes: Int, val descriptionRes: Int, private val dayColorRes: Int, private val nightColorRes: Int) {
        /** The card colour; without day/night information the day colour is used. */
        fun colorRes(isDay: Boolean?): Int = if (isDay == false) nightColorRes else dayColorRes
    }

    companion object {
        fun fromCode(code: Int?): WeatherIcon = when (code) {
            in 0..4, 37, 38, 47 -> THUNDERSTORM
            in 5..12, 35, 39, 40, 45 -> RAIN
            in 13..18, 25, 41, 42, 43, 46 -> SNOW
            in 19..22 -> FOG
            23, 24 -> WIND
            in 26..30 -> CLOUDY
            in 31..34, 36 -> CLEAR
            else -> NOT_AVAILABLE
        }
    }
}
