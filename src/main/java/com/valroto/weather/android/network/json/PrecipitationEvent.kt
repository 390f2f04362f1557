package com.valroto.weather.android.network.json

import com.valroto.weather.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
/**
 * Represents an event that will cause precipitation
 * @param  eventStartLocal the start time of a specific precipitation event
 * @param eventEndLocal the end time of a specific precipitation event
 * @param intensity the precipitation intensity
 * @param eventType the type of precipitation
 * @property precipitationIntensity the enum representation of the precipitation intensity
 */
data class PrecipitationEvent(
    @SerialName("event_start_local") val eventStartLocal: String?,
    @SerialName("event_end_local") val eventEndLocal: String?,
    val intensity: Int,
    @SerialName("event_type") val eventType: Int,
) {
    /**
     * Derived once when the object is built; any intensity other than 1, 2 or 3, such as 0 or 4,
     * falls back to NONE.
     */
    val precipitationIntensity: PrecipitationIntensity = when(intensity){
        1 -> PrecipitationIntensity.LIGHT
        2 -> PrecipitationIntensity.MEDIUM
        3 -> PrecipitationIntensity.HEAVY
        else -> PrecipitationIntensity.NONE
    }

    enum class PrecipitationIntensity(val stringResId: Int) {
        LIGHT(R.string.light_precipitation),
        MEDIUM(R.string.medium_precipitation),
        HEAVY(R.string.heavy_precipitation),
        /**
         * NONE carries -1 instead of a string resource, so check for it before resolving
         * stringResId.
         */
        NONE(-1) // Represents no precipitation or an unknown intensity
    }
}
