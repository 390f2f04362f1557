/*
 * Carries preformatted text for one alert row; a null overview hides its view.
 */
package app.weather.alerts

data class WeatherAlertItemUiModel(
    val badgeTitle: String,
    val expiration: String,
    val overview: String?,
    val attribution: String
)
