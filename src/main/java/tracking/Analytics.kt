/*
 * Writes each event as one debug line tagged "Analytics": the event name, the item name, then
 * comma-separated name=value pairs. onScreenStarted logs screen_view for "screen".
 */
package tracking

import timber.log.Timber

/**
 * The TV app's event log of screens and selections (event names as the analytics service takes
 * them); each event is written to the log.
 */
class Analytics {

    class Event {
        enum class Type(val eventName: String) { SCREEN_VIEW("screen_view"), SELECT_ITEM("select_item") }
    }

    data class AnalyticsParam(val name: String, val value: String)

    fun onScreenStarted() = logEvent(Event.Type.SCREEN_VIEW, "screen")

    fun logEvent(type: Event.Type, name: String, params: List<AnalyticsParam> = emptyList()) {
        Timber.tag("Analytics").d("${type.eventName} $name ${params.joinToString { "${it.name}=${it.value}" }}")
    }
}
