/*
 * All three track methods format a line and pass it to one gate. Events go only to the log, under
 * the Analytics tag.
 */
package analytics

import timber.log.Timber

/**
 * The TV app's analytics events; with logging enabled each event is written to the log.
 */
class Analytics(private val loggingEnabled: Boolean) {

    enum class EventType { PageView, Action, Click }

    enum class ClickType { Navigation }

    data class Param(val name: String, val value: String)

    /**
     * A null context prints as null: track(PageView) logs "PageView null " followed by the params.
     */
    fun track(eventType: EventType, overrideContext: String? = null, params: List<Param> = emptyList()) =
        log("$eventType $overrideContext", params)

    fun trackAction(eventType: ClickType, listItemName: String?, params: List<Param> = emptyList()) =
        log("$eventType $listItemName", params)

    fun trackEvent(eventType: EventType, eventName: String, params: List<Param> = emptyList()) =
        log("$eventType $eventName", params)

    private fun log(event: String, params: List<Param>) {
        if (loggingEnabled) {
            // Params join with ", ": a=1 and b=2 give "a=1, b=2".
            Timber.tag("Analytics").d("$event ${params.joinToString { "${it.name}=${it.value}" }}")
        }
    }
}
