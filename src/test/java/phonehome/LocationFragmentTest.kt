/*
 * Builds the locations screen alone in a bare FragmentActivity with Hilt wired by hand, saves a
 * chosen number of places first and points place search at a MockWebServer. One test fills the
 * list to ten and checks the header, the limit warning and the order. The other types a query and
 * checks that only the found place is listed and which path was requested. open must run before
 * anything reads the rows, because it sets searchUrl, which the view model reads when Hilt's
 * factory creates it.
 */
package phonehome

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.legend.DataStoreNotificationPersistence
import app.locations.DataStoreRecentlyViewedPersistence
import app.locations.LocationManager2
import app.locations.LocationsInjector
import app.locations.LocationsKeyProvider
import app.locationupdate.LocationPermissionManager
import app.network.ApiResultCallAdapterFactory
import app.persistence.DataStoreLocationPersistence
import com.google.android.material.textfield.TextInputEditText
import com.valroto.weather.R
import com.valroto.weather.android.network.LocationService
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.ui.location.LocationFragment
import com.valroto.weather.android.ui.location.LocationViewModel
import coroutines.DefaultDispatcherProvider
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Clock
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import phonesettings.viewModelFactories
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.LocationSearchRepository
import resources.StringResources
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class LocationFragmentTest {

    /** Hosts the locations screen and joins it to a small Hilt graph, as the app's component does. */
    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Hilt's fragment code asks this component for a builder, which ignores the fragment and
         * always builds a FragmentEntry for this host.
         */
        override fun generatedComponent(): Any = object :
            FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
            override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
                override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
                override fun build(): FragmentComponent = FragmentEntry(this@HostActivity)
            }
        }
    }

    private class FragmentEntry(val host: HostActivity) : FragmentComponent, LocationsInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
        /**
         * LocationFragment has no fields to fill here, so injection does nothing.
         */
        override fun inject(fragment: LocationFragment) = Unit

        /**
         * The only view model offered is the one under the locations key, made by viewModel for
         * this host.
         */
        override fun getHiltInternalFactoryFactory() = viewModelFactories(host.application, mapOf(LocationsKeyProvider.provide() to { viewModel(host) }))
    }

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun open(savedCount: Int): HostActivity {
        runBlocking {
            // Places are numbered from 1, so a count of 0 saves an empty list and a count of 10
            // gives Place 1 to Place 10.
            DataStoreLocationPersistence(RuntimeEnvironment.getApplication()).setLocations(
                (1..savedCount).map { Place("p$it", 30f, -97f, "", "", "TX", "Place $it", "US", "Town $it") }
            )
        }
        // Set before the activity is built, because the view model reads this lateinit field when
        // it is created.
        searchUrl = server.url("/")
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // commitNow creates the fragment's view before returning, so rows can find the recycler.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LocationFragment()).commitNow()
        return activity
    }

    private fun HostActivity.rows(): List<String> {
        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        recycler.measure(0, 0)
        // A fixed 20000-pixel height lets the recycler lay out all ten saved rows plus the header
        // and the warning.
        recycler.layout(0, 0, 1080, 20000)
        // A row that is itself a TextView gives its text; any other row gives its name, header and
        // title texts in that order and skips those it lacks.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.flatMap { row ->
            if (row is TextView) listOf(row.text.toString())
            else listOfNotNull(row.findViewById<TextView?>(R.id.name)?.text?.toString(),
                row.findViewById<TextView?>(R.id.header_text)?.text?.toString(),
                row.findViewById<TextView?>(R.id.title)?.text?.toString())
        }
    }

    @Test
    fun tenSavedLocationsShowWithTheLimitWarning() {
        val activity = open(10)
        awaitMain { activity.rows().contains("Place 10") }

        val rows = activity.rows()
        // The header comes first, and the warning is matched only by its opening words, so the
        // rest of its wording can change.
        assertEquals("My Locations", rows.first())
        assertTrue(rows.any { it.startsWith("You can save up to 10 locations") })
        // The saved order is kept, with Place 1 to Place 10 in the order they were stored.
        assertEquals((1..10).map { "Place $it" }, rows.filter { it.startsWith("Place") })
    }

    @Test
    fun typingSearchesAndListsTheFoundPlaces() {
        // Queued before the screen opens, so the first request the screen makes gets this single
        // result.
        server.enqueue(MockResponse().setBody(
            """{"data":[{"place_id":"austin","display_name":"Austin","latitude":30.27,"longitude":-97.74,
               "city":"Austin","admin_district_code":"TX","country_code":"US"}]}"""
        ))
        val activity = open(1)
        // Setting the text is enough to start a search; no button is pressed.
        activity.findViewById<TextInputEditText>(R.id.location_text).setText("Austin")
        awaitMain { activity.rows().contains("Austin") }

        // The single saved Place 1 is absent, so search results replace the list instead of being
        // added to it.
        assertEquals(listOf("Austin"), activity.rows())
        // The query goes out as the location parameter on /locations/search.
        assertEquals("/locations/search?location=Austin", server.takeRequest().path)
    }

    companion object {
        lateinit var searchUrl: HttpUrl

        /**
         * Builds the view model with DataStore persistence and a Retrofit LocationService on
         * searchUrl; location permission is always reported as not granted.
         */
        fun viewModel(host: HostActivity): LocationViewModel {
            val service = Retrofit.Builder()
                .baseUrl(searchUrl)
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(LocationService::class.java)
            val persistence = DataStoreLocationPersistence(host.application)
            return LocationViewModel(
                LocationManager2(persistence, DataStoreNotificationPersistence(host.application),
                    object : LocationPermissionManager { override fun isPermissionGranted() = false }),
                LocationSearchRepository(service),
                DefaultDispatcherProvider(),
                persistence,
                DataStoreRecentlyViewedPersistence(host.application, Clock.systemUTC()),
                StringResources(host.application),
            )
        }
    }
}
