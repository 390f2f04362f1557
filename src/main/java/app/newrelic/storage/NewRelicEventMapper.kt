/*
 * Converts events to and from stored rows with one shared Gson. toEntity stores id 0 for a new
 * event or a negative id: -1 becomes 0, while 7 stays 7 unless newEvent is set. toEvent parses the
 * JSON, then replaces its id with the row's id and its queue depth with the given count.
 */
package app.newrelic.storage

import app.telemetry.NewRelicEventRequest
import com.google.gson.Gson

/**
 * Turns events into stored rows and back.
 */
internal class NewRelicEventMapper {
    private val gson = Gson()

    /** A new event (or one never stored) gets its id from the table; one read back keeps its id. */
    fun toEntity(event: NewRelicEventRequest, newEvent: Boolean = false): NewRelicEventEntity =
        NewRelicEventEntity(if (newEvent || event.id < 0) 0 else event.id, event.sdkName, gson.toJson(event))

    /** The event with its stored id; its queue depth is how many events were read with it. */
    fun toEvent(entity: NewRelicEventEntity, queueDepth: Int): NewRelicEventRequest =
        gson.fromJson(entity.json, NewRelicEventRequest::class.java).copy(qosQueueDepth = queueDepth, id = entity.id)
}
