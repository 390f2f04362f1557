/*
 * Runs the New Relic event and post workers one after another through their own doWork, with every
 * executor inline, against a MockWebServer. NewRelicEventWorker stores one event per run;
 * NewRelicPostWorker then sends the stored events for one SDK name as a JSON array and succeeds
 * only when the server accepts the post. Accepted events are deleted and refused ones kept, so a
 * later post either finds too few events or sends the same batch again.
 * NewRelicHttpClient.implementation is a global that each test sets before its first post.
 */
package leftovers

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.network.http.RequestExecutorImpl
import app.newrelic.events.HttpNewRelicApiClient
import app.newrelic.events.NewRelicHeaderFactory
import app.newrelic.events.NewRelicHttpClient
import app.telemetry.NewRelicConfiguration
import app.telemetry.NewRelicEventRequest
import com.google.gson.JsonParser
import com.valroto.android.foxkit.common.newrelic.NewRelicEventWorker
import com.valroto.android.foxkit.common.newrelic.NewRelicPostWorker
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewRelicPostWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * The factory lambda lets one helper build either worker from the same parameters.
     */
    private fun run(input: Data, worker: (WorkerParameters) -> Worker): ListenableWorker.Result {
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() },
        )
        // doWork runs on the test thread, so the rows one run stores are there for the next run.
        return worker(params).doWork()
    }

    /**
     * Only the timestamp differs between events, so the order of the posted array can be checked
     * by it.
     */
    private fun event(time: Long) = NewRelicEventRequest(time, "Weather", "1.0", "nr-sdk", "2.1", "android",
        "android", "Pixel", "14", eventType = "SDK_USAGE")

    @Test
    fun storedEventsArePostedOnceAndThenGone() {
        // The shipped client speaks TLS only; this one reaches the test's plain-HTTP server.
        NewRelicHttpClient.implementation = HttpNewRelicApiClient(RequestExecutorImpl(OkHttpClient()), NewRelicHeaderFactory())
        server.enqueue(MockResponse().setResponseCode(200))
        // Stores two events, with timestamps 1 and 2, one run each.
        listOf(1L, 2L).forEach { time ->
            assertEquals(ListenableWorker.Result.success(),
                run(NewRelicEventWorker.toWorkData(event(time))) { NewRelicEventWorker(context, it) })
        }
        // minimumQueueSize 2 equals the two events just stored, so this post goes ahead.
        val post = NewRelicPostWorker.toWorkData(NewRelicConfiguration("insert-key", server.url("/v1/accounts/1/events").toString(),
            "nr-sdk", minimumQueueSize = 2), false)

        assertEquals(ListenableWorker.Result.success(), run(post) { NewRelicPostWorker(context, it) })
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("insert-key", request.getHeader("X-Insert-Key"))
        val sent = JsonParser.parseString(request.body.readUtf8()).asJsonArray.map { it.asJsonObject }
        assertEquals(listOf(1L, 2L), sent.map { it["eventTimestampUTC"].asLong })
        // Each sent event carries a qosQueueDepth of 2, the number of events stored when the batch
        // was read.
        assertEquals(listOf(2, 2), sent.map { it["qosQueueDepth"].asInt })

        // Posted events were deleted: nothing is left to reach the minimum.
        assertEquals(ListenableWorker.Result.failure(), run(post) { NewRelicPostWorker(context, it) })
        // Only one request in all: the failing run never reached the server.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aRefusedPostKeepsTheEventsForTheNextRun() {
        NewRelicHttpClient.implementation = HttpNewRelicApiClient(RequestExecutorImpl(OkHttpClient()), NewRelicHeaderFactory())
        // Responses are served in order: the 500 answers the first post and the 200 the second.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(200))
        // The event is stored under other-sdk, the name the flush below reads.
        run(NewRelicEventWorker.toWorkData(event(3L).copy(sdkName = "other-sdk"))) { NewRelicEventWorker(context, it) }
        val flush = NewRelicPostWorker.toWorkData(NewRelicConfiguration("k", server.url("/events").toString(), "other-sdk"), true)

        // The server refuses the first post, so the worker fails and keeps the event.
        assertEquals(ListenableWorker.Result.failure(), run(flush) { NewRelicPostWorker(context, it) })
        assertEquals(ListenableWorker.Result.success(), run(flush) { NewRelicPostWorker(context, it) })
        // Two requests show the refused batch was sent again on the next run.
        assertEquals(2, server.requestCount)
    }
}
