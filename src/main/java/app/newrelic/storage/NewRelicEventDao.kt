/*
 * Declares storage for queued New Relic events: record one event or a batch, read one SDK's
 * backlog, and delete rows by their stored ids. Each entity carries its event as raw JSON.
 */
package app.newrelic.storage

/**
 * The stored New Relic events, kept until posted.
 */
internal interface NewRelicEventDao {
    fun recordEvents(events: List<NewRelicEventEntity>)

    /** One SDK's events, oldest first. */
    fun fetchEvents(sdkName: String): List<NewRelicEventEntity>

    fun recordEvent(event: NewRelicEventEntity)

    fun deleteEvents(ids: List<Long>)
}

/**
 * One stored event: its id (0 until stored), its SDK and the event as JSON.
 */
internal data class NewRelicEventEntity(val id: Long, val sdkName: String, val json: String)
