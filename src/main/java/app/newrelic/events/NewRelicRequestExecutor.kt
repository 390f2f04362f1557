/*
 * Declares a single call that stores one event request.
 */
package app.newrelic.events

import app.telemetry.NewRelicEventRequest

internal interface NewRelicRequestExecutor {
    fun store(event: NewRelicEventRequest)
}
