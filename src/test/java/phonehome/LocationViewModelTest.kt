/*
 * Drives the location view model against a local mock HTTP server and the app's DataStore-backed
 * persistence, checking search results and the reordering of saved places. Each test first stores
 * places through the shared persistence field and then builds a view model with viewModel(), so
 * the model reads what was stored. Search responses are queued on the server before the search
 * call is made. Work on the main thread is drained with awaitMain.
 */
package phonehome

import app.legend.DataStoreNotificationPersistence
import app.locations.DataStoreRecentlyViewedPersistence
import app.locations.HomeListItem
import app.locations.LocationManager2
import app.locationupdate.LocationPermissionManager
import app.network.ApiResult
import app.network.ApiResultCallAdapterFactory
import app.persistence.DataStoreLocationPersistence
import com.valroto.weather.android.network.LocationService
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.ui.location.LocationViewModel
import coroutines.DefaultDispatcherProvider
import java.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.LocationSearchRepository
import resources.StringResources
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class LocationViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val persistence = DataStoreLocationPersistence(context)

    /**
     * Wires a real Retrofit service to the mock server, with the call adapter that wraps responses
     * in ApiResult, so the view model's repository makes real HTTP calls; ignoreUnknownKeys lets
     * decoding skip JSON fields that the result types do not declare.
     */
    private fun viewModel(): LocationViewModel {
        val service = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(LocationService::class.java)
        // Always reports the permission as not granted.
        val permissions = object : LocationPermissionManager {
            override fun isPermissionGranted() = false
        }
        return LocationViewModel(
            LocationManager2(persistence, DataStoreNotificationPersistence(context), permissions),
            LocationSearchRepository(service),
            DefaultDispatcherProvider(),
            persistence,
            DataStoreRecentlyViewedPersistence(context, Clock.systemUTC()),
            StringResources(context),
        )
    }

    /**
     * The id fills three of the string slots, so places built with different ids differ; every
     * place has the same coordinates.
     */
    private fun place(id: String) = Place(id, 30f, -97f, "", "", "TX", id, "US", id)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Stores savedCount places, answers one search and returns the canSave flag of the single
     * result; for example, savedCount 3 stores p1, p2 and p3. The path check takes the recorded
     * request off the server, so the next call starts with an empty request queue.
     */
    private fun searchCanSave(savedCount: Int): Boolean = runBlocking {
        persistence.setLocations((1..savedCount).map { place("p$it") })
        server.enqueue(MockResponse().setBody(
            """{"data":[{"place_id":"austin","display_name":"Austin","latitude":30.27,"longitude":-97.74,
               "city":"Austin","admin_district_code":"TX","country_code":"US"}]}"""
        ))
        val vm = viewModel()
        vm.searchLocation("Austin")
        // first skips earlier states such as loading; withTimeout fails the test if no loaded
        // result arrives within 5 s.
        val results = withTimeout(5000) { vm.searchResults.first { it is ApiResult.ReadStateLoaded } }
        val item = (results as ApiResult.ReadStateLoaded).value.single() as LocationViewModel.SearchItem.LocationSearchResult
        assertEquals("Austin", item.name)
        assertEquals("/locations/search?location=Austin", server.takeRequest().path)
        item.canSave
    }

    @Test
    fun searchResultCanBeSavedOnlyBelowTenLocations() {
        assertEquals(true, searchCanSave(9))
        assertEquals(false, searchCanSave(10))
    }

    @Test
    fun reorderingMovesTheSavedLocationAndPersistsTheOrder() {
        runBlocking { persistence.setLocations(listOf(place("a"), place("b"), place("c"))) }
        val vm = viewModel()
        // Waits until the three stored places show as rows, so the move acts on loaded data rather
        // than an empty list.
        awaitMain { vm.manageItems.value.count { it is HomeListItem.StaticLocation } == 3 }
        // Row 0 is the "My Locations" header, rows 1..3 the places.
        vm.reorderLocations(1, 3)
        // Moving row 1 (a) to row 3 shifts b and c up, which gives b, c, a. awaitMain returns
        // quietly when it times out, so the assertion below is what fails if the new order never
        // persists.
        awaitMain { runBlocking { persistence.locationsFlow.first() }.map { it.id } == listOf("b", "c", "a") }
        assertEquals(listOf("b", "c", "a"), runBlocking { persistence.locationsFlow.first() }.map { it.id })
    }
}
