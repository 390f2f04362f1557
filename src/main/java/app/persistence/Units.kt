/*
 * Defines the two unit systems, each with a display string resource and a stored key.
 */
package app.persistence

import com.valroto.weather.R

sealed class Units(val nameStringRes: Int, val key: String) {
    object ImperialUnits : Units(R.string.imperial, "imperial")

    object MetricUnits : Units(R.string.metric, "metric")
}
