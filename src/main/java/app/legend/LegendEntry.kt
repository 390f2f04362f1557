/*
 * Defines the legend row kinds: an untitled divider, a header holding a string resource id, and an
 * icon row.
 */
package app.legend

import app.repository.WeatherIcon

sealed class LegendEntry {

    object EmptyHeader : LegendEntry()

    data class SectionHeader internal constructor(
        val title: Int,
    ) : LegendEntry()

    data class LegendItem internal constructor(
        val weatherCondition: WeatherIcon
    ) : LegendEntry()
}
