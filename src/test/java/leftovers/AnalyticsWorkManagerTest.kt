/*
 * Runs the SDK's analytics path end to end on a WorkManager built for this test. logEvent stores
 * an event and, as the test expects, starts unique one-time post work named after the SDK;
 * createFlushTask later sends whatever is stored to the MockWebServer. The post work must end
 * FAILED while fewer events than the batch minimum are stored, and SUCCEEDED once a flush has sent
 * them and emptied the table. The main looper is idled by hand for WorkManager's callbacks, and
 * Room is read on a separate thread.
 */
package leftovers

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.valroto.android.foxkit.common.analytics.database.room.database.AnalyticsDatabase
import com.google.gson.JsonParser
import com.valroto.android.foxkit.common.analytics.database.AnalyticsWorkManager
import com.valroto.android.foxkit.common.analytics.enums.Tracker
import configuration.AnalyticsConfig
import model.AnalyticsEvent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsWorkManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // Clearing the delegate keeps later tests from receiving this test's WorkManager from
        // WorkManager.getInstance.
        WorkManagerImpl.setDelegate(null)
        server.shutdown()
    }

    /** Lets WorkManager's main-thread callbacks run until a run of the SDK's one-time post work ends in [state]. */
    private fun awaitPostRun(workManager: WorkManager, state: WorkInfo.State) {
        // Up to 200 tries, 50 ms apart, about ten seconds in all, before the wait gives up.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Every entry under the unique name is checked, so the awaited state may belong to any
            // run of that work.
            if (workManager.getWorkInfosForUniqueWork("ONE_TIME_ANALYTICS_TASK_player-sdk").get().any { it.state == state }) return
            Thread.sleep(50)
        }
        error("no post run ended $state")
    }

    /** The SDK's stored events, read off the main thread as Room asks. */
    private fun storedEvents(): Int = Executors.newSingleThreadExecutor().submit<Int> {
        // getEvents filters by SDK name, so only player-sdk rows are counted.
        AnalyticsDatabase.getInstance(context).getEvents("player-sdk").size
    }.get()

    @Test
    fun loggedEventWaitsForABatchThenTheFlushPostsIt() {
        server.enqueue(MockResponse().setResponseCode(202))
        // A validated network, as the post work asks for a connection.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as validated so that a connection requirement on the post work
        // can be met.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val executor = Executors.newSingleThreadExecutor()
        // A WorkManager of this test's application (not one an earlier test left behind).
        val workManager = WorkManagerImpl(context, Configuration.Builder().setExecutor(executor)
            .setDefaultProcessName(context.packageName).build(), WorkManagerTaskExecutor(executor))
        WorkManagerImpl.setDelegate(workManager)
        val manager = AnalyticsWorkManager(workManager, AnalyticsConfig(
            apiKey = "key-1", url = server.url("/api/v2/logs").toString(), sdkName = "player-sdk",
            tracker = Tracker.DATADOG, eventsLoggingPercentage = 1f))

        manager.logEvent(AnalyticsEvent(eventTimestampUTC = 7L, sdkName = "player-sdk", eventType = "SDK_USAGE"))
        // One event is below the batch minimum of five: stored, not posted.
        awaitPostRun(workManager, WorkInfo.State.FAILED)
        assertEquals(1, storedEvents())
        // A short wait that must find no request shows that the failed run sent nothing.
        assertNull(server.takeRequest(100, TimeUnit.MILLISECONDS))

        // The app going to the background flushes the short batch.
        manager.createFlushTask()
        awaitPostRun(workManager, WorkInfo.State.SUCCEEDED)
        // takeRequest waits up to one second; the !! fails the test when nothing arrived.
        val post = server.takeRequest(1, TimeUnit.SECONDS)!!
        // The DATADOG tracker sends the API key in the DD-API-KEY header and adds ddsource=DATADOG
        // to the path.
        assertEquals("key-1", post.getHeader("DD-API-KEY"))
        assertEquals("/api/v2/logs?ddsource=DATADOG", post.path)
        // single() throws unless the posted JSON array holds exactly one event.
        val sent = JsonParser.parseString(post.body.readUtf8()).asJsonArray.single().asJsonObject
        assertEquals(listOf(7L, "SDK_USAGE"), listOf(sent["eventTimestampUTC"].asLong, sent["eventType"].asString))
        // An empty table shows the successful post deleted what it sent.
        assertEquals(0, storedEvents())
    }
}
