/*
 * Checks that the push state handler posts the device, its token and its saved place to the device
 * endpoint, both on its own once it is built and again when the location update worker runs. setUp
 * stores one place with notifications enabled, queues two empty 200 responses for those two posts
 * and builds the handler on a background scope. tearDown cancels that scope. The handler and the
 * worker share the same ticker repository instance.
 */
package phonehome

import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.legend.DataStoreNotificationPersistence
import app.locations.CurrentLocation
import app.locations.CurrentLocationProvider
import app.locations.LocationManager2
import app.locations.PlaceId
import app.locationupdate.LocationPermissionManager
import app.network.ApiResultCallAdapterFactory
import app.persistence.DataStoreLocationPersistence
import app.plan.DataStorePlanPersistence
import app.plan.PlanRepositoryImpl
import app.push.FirebaseMessagingTokenRepository
import app.push.PushStateHandler
import app.ticker.LocationUpdateTickerRepository
import com.valroto.weather.android.location.LocationUpdateWorker
import com.valroto.weather.android.network.LocationService
import com.valroto.weather.android.persistence.Place
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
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
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * SupervisorJob keeps one failed child from cancelling the others; tearDown cancels the scope
     * so the handler's work stops before the server shuts down.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val ticker = LocationUpdateTickerRepository()
    private lateinit var handler: PushStateHandler

    @Before
    fun setUp() {
        // One response answers the post made after the handler is built, and the other answers the
        // worker's repeat.
        repeat(2) { server.enqueue(MockResponse().setResponseCode(200)) }
        val locations = DataStoreLocationPersistence(context)
        val notifications = DataStoreNotificationPersistence(context)
        runBlocking {
            locations.setLocations(listOf(Place("austin", 30.27f, -97.74f, "", "", "TX", "Austin", "US", "Austin")))
            // Turns notifications on for the stored place; the registration test expects this
            // place to be marked visible in the posted body.
            notifications.enableAllLocations(listOf(PlaceId("austin")))
        }
        val service = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(LocationService::class.java)
        val noPermission = object : LocationPermissionManager {
            override fun isPermissionGranted() = false
        }
        // Supplies a fixed current position, yet the registration test expects only the stored
        // place in the posted locations list.
        val here = object : CurrentLocationProvider {
            override suspend fun getCurrentLocation(): CurrentLocation? = CurrentLocation(40.7, -74.0)
        }
        handler = PushStateHandler(
            FirebaseMessagingTokenRepository(),
            LocationManager2(locations, notifications, noPermission),
            here,
            service,
            notifications,
            PlanRepositoryImpl(DataStorePlanPersistence(context)),
            ticker,
            scope,
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun registrationPostsDeviceInfo() {
        // Nothing is called here, because the handler posts on its own scope once built.
        // takeRequest returns null after 5 s, so the !! fails the test if nothing was sent.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/device", request.path)
        val body = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
        assertEquals("Android", body["os"]!!.jsonPrimitive.content)
        assertTrue(body["token_id"]!!.jsonPrimitive.content.isNotEmpty())
        val location = body["locations"]!!.jsonArray.single().jsonObject
        assertEquals("Austin", location["name"]!!.jsonPrimitive.content)
        // The stored Float coordinates widen to doubles with a small error (30.27f is about
        // 30.2700005), so the comparisons use a 1e-4 tolerance.
        val (lat, lon) = location["latlong"]!!.jsonPrimitive.content.split(",").map { it.toDouble() }
        assertEquals(30.27, lat, 1e-4)
        assertEquals(-97.74, lon, 1e-4)
        assertEquals(true, location["visible"]!!.jsonPrimitive.boolean)
    }

    @Test
    fun locationUpdateWorkerSendsDeviceInfoAgain() {
        // Takes the post made at construction, so the request taken at the end can only come from
        // the worker.
        server.takeRequest(5, TimeUnit.SECONDS)!!
        // Runs each task at once on the calling thread.
        val direct = Executor { it.run() }
        // Built by hand so the worker runs outside WorkManager; the two lambdas answer progress
        // and foreground updates with futures that are never completed.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() },
        )
        // doWork is a suspend function called directly, so runBlocking waits for it to finish.
        val result = runBlocking { LocationUpdateWorker(context, params, ticker, handler).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("/device", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }
}
