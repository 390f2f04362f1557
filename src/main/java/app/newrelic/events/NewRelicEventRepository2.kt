/*
 * Persists New Relic events through a Room DAO, using NewRelicEventMapper to convert between
 * request objects and entities in both directions. Only recordEvent catches and logs failures; the
 * batch methods and deleteEvents let DAO exceptions reach the caller.
 */
package app.newrelic.events

import android.content.Context
import app.log.Logger
import app.newrelic.storage.NewRelicEventDao
import app.newrelic.storage.NewRelicEventMapper
import app.telemetry.NewRelicEventRequest
import com.valroto.android.foxkit.common.newrelic.room.NewRelicDatabase

internal class NewRelicEventRepository2(
    private val newRelicEventDao: NewRelicEventDao,
) : NewRelicEventRepository {

    private val mapper = NewRelicEventMapper()

    override fun recordEvents(events: List<NewRelicEventRequest>) {

        val newRelicEvent = events.map { mapper.toEntity(it) }

        newRelicEventDao.recordEvents(newRelicEvent)
    }

    override fun fetchEvents(sdkName: String): List<NewRelicEventRequest> {
        val data =  newRelicEventDao.fetchEvents(sdkName = sdkName)
        val size = data.size
        // Each event is mapped with the size of the whole fetched batch; for example, three rows
        // each map with 3.
        return data.map { mapper.toEvent(it, size) }
    }

    override fun recordEvent(event: NewRelicEventRequest) {
        try {
            // Only single-event recording passes the extra true flag to the mapper; recordEvents
            // uses the default.
            newRelicEventDao.recordEvent(mapper.toEntity(event, true))
        } catch(e : Exception) {
            Logger.logErrorWithThrowable("New Relic Room", e.message.orEmpty(), e)
        }
    }

    override fun deleteEvents(events: List<NewRelicEventRequest>) {
        // Rows are matched by each event's id alone, so only events carrying their stored ids are
        // removed.
        newRelicEventDao.deleteEvents(events.map { it.id })
    }

    companion object {

        fun create(context: Context): NewRelicEventRepository2 {

            // Passing the application context keeps the database from referencing a shorter-lived
            // context.
            val database = NewRelicDatabase.getDatabase(context.applicationContext)
            return NewRelicEventRepository2(database.eventDao())
        }
    }
}
