/*
 * Starts the phone app's main activity with the terms accepted and one saved place, switches the
 * bottom navigation to the radar tab, and waits until the map's camera centres on that place.
 * Setup writes through the same DataStore persistence the app reads at start. PhoneStart clears
 * that store before each test and stops the app after it, so no place or acceptance carries over.
 */
package mapinsides

import android.os.Looper
import app.persistence.DataStoreLocationPersistence
import app.welcome.WelcomeDataSourceImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valroto.weather.R
import com.valroto.weather.android.persistence.Place
import com.weather.pangea.geom.LatLng
import com.wsi.mapsdk.map.WSIMapView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phonehome.awaitMain
import phonestart.PhoneStart

/** The radar tab, opened from the phone app's start, shows the radar layer at the chosen place. */
@RunWith(RobolectricTestRunner::class)
class RadarFromStartTest {

    @Before
    fun clearStore() = PhoneStart.clearStore()

    @After
    fun stopApp() = PhoneStart.stopApp()

    @Test
    fun theRadarTabShowsTheRadarLayerAtTheChosenPlace() {
        val app = RuntimeEnvironment.getApplication()
        // runBlocking makes both writes finish before the activity starts and reads them.
        runBlocking {
            WelcomeDataSourceImpl(app).acceptTerms()
            DataStoreLocationPersistence(app)
                .setLocations(listOf(Place("nyc", 40.71f, -74.01f, "NY", "New York", "NY", "New York", "US", "New York")))
        }
        PhoneStart.startMainActivity().use { controller ->
            val activity = controller.get()
            // Setting selectedItemId switches tabs as a tap would; the idle runs the resulting
            // fragment work.
            activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_radar
            shadowOf(Looper.getMainLooper()).idle()

            val map = activity.findViewById<WSIMapView>(R.id.map_view).wsiMap
            val place = LatLng(40.71f.toDouble(), -74.01f.toDouble())
            // The camera may move only after the tab has opened, so the test waits until its
            // target equals the place before asserting.
            awaitMain { map.cameraPosition.target == place }
            assertEquals(place, map.cameraPosition.target)
            assertEquals("Radar", map.activeRasterLayer?.name)
        }
    }
}
