/*
 * Drives AnalyticsEventWorker directly with hand-built WorkerParameters that carry a JSON event
 * under KEY_EVENT_JSON, then opens the worker's SQLite file read-only to check what was stored.
 * The run helper executes doWork on its own background thread and blocks on the result, so each
 * call finishes before the next one starts. One valid event and two unusable payloads go through
 * in that order, and the table must end with exactly the valid event's row.
 */
package foxkitanalytics

import android.database.sqlite.SQLiteDatabase
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.google.gson.Gson
import com.valroto.android.foxkit.common.analytics.database.AnalyticsEventWorker
import model.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventWorkerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Runs the worker as WorkManager would, off the main thread (Room refuses the main thread). */
    private fun run(json: String): ListenableWorker.Result {
        // Every executor in the parameters runs its task inline on the calling thread, so nothing
        // scheduled through them outlives the call.
        val direct = Executor { it.run() }
        // The last two arguments are the progress and foreground updaters; each returns a new
        // future that nothing here ever completes.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("KEY_EVENT_JSON" to json), emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() },
        )
        val background = Executors.newSingleThreadExecutor()
        try {
            // get() blocks the test thread until doWork has returned its Result.
            return background.submit<ListenableWorker.Result> { AnalyticsEventWorker(context, params).doWork() }.get()
        } finally {
            // shutdown stops the thread after the one finished task, so each call leaves no
            // executor running.
            background.shutdown()
        }
    }

    @Test
    fun storesParsedEventsAndFailsOnBrokenPayloads() {
        val event = AnalyticsEvent(eventTimestampUTC = 5L, sdkName = "weather-sdk", osVersion = "14",
            eventType = "SDK_USAGE", httpCode = 503)
        assertEquals(ListenableWorker.Result.success(), run(Gson().toJson(event)))
        // The text cannot be parsed as JSON, so the worker must fail.
        assertEquals(ListenableWorker.Result.failure(), run("{not json"))
        // Gson reads the literal null as no event at all, which must also fail.
        assertEquals(ListenableWorker.Result.failure(), run("null"))

        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("foxkit_analytics_room.db").path, null,
            SQLiteDatabase.OPEN_READONLY)
        db.rawQuery("SELECT sdkName, eventType, httpCode, browser FROM ANALYTICS_EVENTS_TABLE", null).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            // browser is never set on the event, so it reads back as SQL NULL, and httpCode 503
            // comes back as the string "503" through getString.
            assertEquals(listOf("weather-sdk", "SDK_USAGE", "503", null),
                listOf(c.getString(0), c.getString(1), c.getString(2), c.getString(3)))
        }
        db.close()
    }
}
