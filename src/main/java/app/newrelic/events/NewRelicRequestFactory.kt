/*
 * Declares how an SDK error item becomes a New Relic event built from a base event, with optional
 * handling and message overrides.
 */
package app.newrelic.events

import errors.FoxKitErrorItem as SdkErrorItem
import app.telemetry.ExceptionHandling
import app.telemetry.NewRelicEventRequest

interface NewRelicRequestFactory {

    fun mapError(
        event: NewRelicEventRequest,
        item: SdkErrorItem,
        customExceptionHandling: ExceptionHandling?,
        customExceptionMessage: String?
    ): NewRelicEventRequest
}
