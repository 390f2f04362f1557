/*
 * Maps a graph band index to an intensity: 0, 1 and 2 give light, medium and heavy, and any other
 * value, negatives included, gives NONE.
 */
package app.weather.precipitation

import com.valroto.weather.android.network.json.PrecipitationEvent.PrecipitationIntensity

/**
 * The intensity named by the band of the precipitation graph's y axis that starts at [index]: the
 * graph draws light at 0.6, medium at 1.6 and heavy at 2.6.
 */
fun intensityFromIndex(index: Int): PrecipitationIntensity = when (index) {
    0 -> PrecipitationIntensity.LIGHT
    1 -> PrecipitationIntensity.MEDIUM
    2 -> PrecipitationIntensity.HEAVY
    else -> PrecipitationIntensity.NONE
}
