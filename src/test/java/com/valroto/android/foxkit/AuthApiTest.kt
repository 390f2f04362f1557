/*
 * Checks the foxkit auth client against a MockWebServer with two entitlement calls, one answered
 * and one refused, and a full heartbeat cycle. Setup starts the server before initialize because
 * the base URL needs its port. Teardown destroys the provider singleton so each test initializes
 * afresh. Answers are queued in the order the client asks for them, and the waits keep idling the
 * main looper so callbacks that need it can run.
 */
package com.valroto.android.foxkit

import android.app.job.JobScheduler
import android.content.Context
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.valroto.android.foxkit.auth.api.client.ConcurrencyMonitoringContinuation
import com.valroto.android.foxkit.auth.api.client.ConcurrencyMonitoringResponseCallback
import com.valroto.android.foxkit.auth.api.client.KEY_INTENT
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.foxkit.auth.api.provider.FoxKitAuthApiProvider
import com.valroto.android.foxkit.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.foxkit.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.foxkit.auth.api.responses.GetEntitlementsResponse
import errors.FoxKitErrorItem
import okhttp3.Interceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import response.FoxKitResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AuthApiTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    /** The concurrency service has a fixed host; the client's interceptor sends it to the mock server. */
    private val toServer = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder()
            .url(request.url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()).build())
    }

    @Before
    fun setUp() {
        server.start()
        // The base URL ends in "/auth/", which is why the entitlements request path starts with
        // "/auth/getentitlements".
        FoxKitAuthApiProvider.initialize(app,
            AuthClientConfiguration.Builder().setApiKey("key").setJwtAccessToken("jwt")
                .setBaseUrl(server.url("/auth/").toString()).setApplicationId("app").create(),
            toServer)
    }

    @After
    fun tearDown() {
        FoxKitAuthApiProvider.destroy()
        server.shutdown()
    }

    @Test
    fun entitlementsAreReadPerBrand() {
        // Entitlements are keyed by brand; only "fox" is present, with asset types ["live"].
        server.enqueue(MockResponse().setBody("""{"entitlements":{"fox":{"suffixes":["s"],"assetTypes":["live"]}}}"""))
        val result = Result<GetEntitlementsResponse>()
        FoxKitAuthApiProvider.getInstance().getEntitlements(
            GetEntitlementsRequest.Builder().setDeviceId("d1").setRequestor("fox").setResource("live").create(), result)

        // The cast throws if the callback got a Failure, so a wrong outcome fails here.
        val value = (result.await() as FoxKitResponse.Success).value
        assertEquals(listOf("live"), value.entitlements["fox"]!!.assetTypes)
        val sent = server.takeRequest()
        assertTrue(sent.path!!.startsWith("/auth/getentitlements?"))
        // The device id set on the builder is sent as the device_id query parameter.
        assertEquals("d1", sent.requestUrl!!.queryParameter("device_id"))
    }

    @Test
    fun refusedEntitlementIsAFailure() {
        server.enqueue(MockResponse().setResponseCode(403))
        val result = Result<GetEntitlementsResponse>()
        // An empty request is enough because only the 403 status is checked; it surfaces as an
        // HttpError carrying that code.
        FoxKitAuthApiProvider.getInstance().getEntitlements(GetEntitlementsRequest.Builder().create(), result)

        val error = (result.await() as FoxKitResponse.Failure).error as FoxKitErrorItem.HttpError
        assertEquals(403, error.response.statusCode.code)
    }

    @Test
    fun heartbeatRunsOnItsJobAndStops() {
        // Four answers, served in order: the required metadata, the session created with a
        // Location and an Expires header, then one 202 for the heartbeat and one for the
        // terminate.
        server.enqueue(MockResponse().setBody("""{"requiredMetadata":["zip"]}"""))
        server.enqueue(MockResponse().setResponseCode(201).setHeader("Location", "/v2/sessions/mvpd/user/S1")
            .setHeader("Expires", inOneMinute()))
        server.enqueue(MockResponse().setResponseCode(202))
        server.enqueue(MockResponse().setResponseCode(202))
        // A resumed lifecycle owner that the client is attached to before the heartbeat starts.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val statuses = mutableListOf<String?>()
        val client = FoxKitAuthApiProvider.getInstance()
        client.addLifecycleObserver(owner)
        client.startHeartbeat(
            ConcurrencyMonitoringHeartbeatRequest.Builder().setMvpdId("mvpd").setUpstreamUserId("user").create(),
            object : ConcurrencyMonitoringResponseCallback {
                override fun onMetadataReceived(continuation: ConcurrencyMonitoringContinuation) {
                    // Answers every required key with "10001", so ["zip"] becomes {zip=10001},
                    // sent below as the body "zip=10001"; continueTask then lets the session be
                    // created.
                    continuation.setRequiredMetadata(continuation.requiredMetadata.associateWith { "10001" })
                    continuation.continueTask()
                }

                override fun onSuccess(success: FoxKitResponse.Success<ConcurrencyMonitoringResponse>) {
                    statuses += success.status
                }

                override fun onFailure(failure: FoxKitResponse.Failure<ConcurrencyMonitoringResponse>) {
                    statuses += "failed " + failure.status
                }
            })
        awaitStatuses(statuses, 1)
        assertEquals(listOf<String?>("InitSession"), statuses)
        // The first request is the metadata GET; the second is the POST that creates the session.
        assertEquals("GET", server.takeRequest().method)
        val init = server.takeRequest()
        assertEquals("/v2/sessions/mvpd/user", init.path)
        assertEquals("zip=10001", init.body.readUtf8())
        // Compared verbatim with the header value the client builds.
        assertEquals("Basic YXBwOg==", init.getHeader("Authorization"))
        val jobs = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Creating the session schedules exactly one job for the heartbeats.
        assertEquals(1, jobs.allPendingJobs.size)

        // The job service hands its message to the messenger the client started it with.
        val started = shadowOf(app).nextStartedService
        // Sending an empty message through that messenger makes the client send one heartbeat.
        started.getParcelableExtra<Messenger>(KEY_INTENT)!!.send(Message.obtain())
        awaitStatuses(statuses, 2)
        assertEquals("Heartbeat", statuses[1])
        val beat = server.takeRequest()
        // The heartbeat goes to the Location returned by the session POST.
        assertEquals("POST /v2/sessions/mvpd/user/S1", "${beat.method} ${beat.path}")

        val stop = Result<ConcurrencyMonitoringResponse>()
        // Stopping sends a DELETE to the same session, reports TerminateSession and cancels the
        // job, leaving none pending.
        client.stopHeartbeat(stop)
        assertEquals("TerminateSession", stop.await().status)
        val end = server.takeRequest()
        assertEquals("DELETE /v2/sessions/mvpd/user/S1", "${end.method} ${end.path}")
        assertEquals(0, jobs.allPendingJobs.size)
    }

    /**
     * An HTTP-style date one minute after now; the English locale keeps day and month names in
     * English whatever the default locale.
     */
    private fun inOneMinute(): String =
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).format(Date(System.currentTimeMillis() + 60_000))

    /**
     * Like the shared await, but it does not assert; callers check the list afterwards, so a
     * timeout shows up as a wrong list.
     */
    private fun awaitStatuses(statuses: List<String?>, count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (statuses.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
