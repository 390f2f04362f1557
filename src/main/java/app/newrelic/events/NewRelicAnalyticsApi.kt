/*
 * Declares one entry point for logging an SDK error, with optional overrides for its handling
 * label and message.
 */
package app.newrelic.events

import errors.FoxKitErrorItem as SdkErrorItem
import app.telemetry.ExceptionHandling

interface NewRelicAnalyticsApi {
    fun logEvent(
        item: SdkErrorItem, customExceptionHandling: ExceptionHandling? = null, customExceptionMessage : String? = null
    )
}
