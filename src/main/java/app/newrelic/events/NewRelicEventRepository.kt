/*
 * Defines storage for pending New Relic events: record one or many, fetch by SDK name, and delete
 * fetched ones. The companion hands out one process-wide instance backed by
 * NewRelicEventRepository2.
 */
package app.newrelic.events

import android.content.Context
import app.telemetry.NewRelicEventRequest

internal interface NewRelicEventRepository {

    fun recordEvents(events: List<NewRelicEventRequest>)

    fun fetchEvents(sdkName: String): List<NewRelicEventRequest>

    fun recordEvent(event: NewRelicEventRequest)

    /** Removes these (fetched) events, e.g. once posted. */
    fun deleteEvents(events: List<NewRelicEventRequest>)

    /**
     * holds a repository instance that was instantiated lazily
     */

    companion object {

        @Volatile
        private var repository: NewRelicEventRepository? = null

        private val lock = Any()

        operator fun invoke(context: Context): NewRelicEventRepository {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside the lock stops two threads from each creating a
            // repository.
            return repository ?: synchronized(lock) {
                repository ?: NewRelicEventRepository2.create(context).also {
                    repository = it
                }
            }
        }
    }
}
