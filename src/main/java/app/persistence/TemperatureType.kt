/*
 * Defines the two temperature display choices, each with a string resource and a stored key.
 */
package app.persistence

import com.valroto.weather.R

sealed class TemperatureType(val resourceId: Int, val key: String) {
    object ActualType : TemperatureType(R.string.actual, "actual")

    object FeelsLikeType : TemperatureType(R.string.feels_like, "feels_like")
}
