/*
 * Opens RadarFragment in a bare FragmentActivity whose Hilt component manager is wired by hand.
 * The activity hands out ActivityEntry, whose fragment builder hands out FragmentEntry; that entry
 * injects the analytics manager and supplies a view-model factory that builds RadarViewModel from
 * small in-test persistence, device-location and privacy objects. Each test writes a saved
 * location into the activity's state flow before the fragment is added, idles the main looper,
 * then reads the WSI map's raster layer, camera and controls. The cases cover a chosen place, the
 * device location, no location at all, and the play/pause toggle.
 */
package mapinsides

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import analytics.events.CompositeAnalyticsManager
import app.analytics.segment.SegmentTracker
import app.locations.CurrentLocation as DeviceLocation
import app.locations.CurrentLocationProvider
import app.locations.PlaceId
import app.modules.SegmentModule
import app.persistence.SavedLocationPersistence
import app.radar.RadarFieldInjector
import app.radar.RadarViewModelKey
import app.tracking.ChartbeatScreenTracker
import app.zone.ZoneInjector
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valroto.weather.R
import com.valroto.weather.android.persistence.CurrentLocation
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.persistence.SavedLocation
import com.valroto.weather.android.ui.radar.RadarFragment
import com.valroto.weather.android.ui.radar.RadarViewModel
import com.weather.pangea.geom.LatLng
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapView
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import phonesettings.viewModelFactories
import phonestart.PhoneStart
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import privacy.PrivacyRepository

@RunWith(RobolectricTestRunner::class)
class RadarFragmentTest {

    /** Hosts the radar screen and joins it to a small Hilt graph, as the app's component does. */
    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Read by RadarViewModel, through Locations, as the current location flow; open sets it
         * before adding the fragment.
         */
        val savedLocation = MutableStateFlow<SavedLocation?>(null)

        /**
         * Hilt asks for the activity's component through this method; each entry holds only the
         * activity, so a new one per call serves the same graph.
         */
        override fun generatedComponent(): Any = ActivityEntry(this)
    }

    private class ActivityEntry(val host: HostActivity) :
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            // The fragment argument is ignored: every fragment of this host gets the same
            // FragmentEntry.
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = FragmentEntry(host)
        }
    }

    private class FragmentEntry(val host: HostActivity) : FragmentComponent, ZoneInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
        /**
         * Only the analytics manager is injected, combining a Segment tracker and a Chartbeat
         * screen tracker in one CompositeAnalyticsManager.
         */
        override fun inject(fragment: RadarFragment) {
            RadarFieldInjector.injectAnalyticsManager(
                fragment,
                CompositeAnalyticsManager(
                    SegmentTracker(SegmentModule.provideAnalytics(PhoneStart.online(host))),
                    ChartbeatScreenTracker(host),
                ),
            )
        }

        /**
         * Maps the radar view model's key to a constructor call, so the fragment's Hilt view-model
         * lookup creates RadarViewModel from this host's location flow and the fixed Device and
         * Privacy objects.
         */
        override fun getHiltInternalFactoryFactory() = viewModelFactories(host.application, mapOf(RadarViewModelKey.provide() to { RadarViewModel(Locations(host.savedLocation), Device, Privacy) }))
    }

    /**
     * The current location flow is the host's own flow, so a value written by the test reaches the
     * view model directly.
     */
    private class Locations(override val currentLocationFlow: MutableStateFlow<SavedLocation?>) : SavedLocationPersistence {
        /**
         * An empty saved list and no-op writes: the view model can only see the current location.
         */
        override val locationsFlow: Flow<List<SavedLocation>> = flowOf(emptyList())
        override suspend fun setLocations(locations: List<SavedLocation>) = Unit
        override suspend fun deleteLocation(location: String) = Unit
        override suspend fun updateSelectedLocation(id: PlaceId) = Unit
    }

    private object Device : CurrentLocationProvider {
        /**
         * A fixed device location; the second test expects the camera to show it rounded to two
         * decimals.
         */
        override suspend fun getCurrentLocation(): DeviceLocation = DeviceLocation(51.5074, -0.1278)
    }

    private object Privacy : PrivacyRepository {
        override fun getPrivacyString(): Flow<String> = flowOf("1YNN")
        override suspend fun setDoNotSellToggle(doNotSell: Boolean) = Unit
        override fun getDoNotSellToggle(): Flow<Boolean> = flowOf(false)
        override suspend fun markScreenSeen() = Unit
    }

    private fun open(location: SavedLocation?): HostActivity {
        // setup drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Written before the fragment is added, so the screen opens on this location.
        activity.savedLocation.value = location
        // commitNow attaches the fragment at once; the idle then runs the main-thread work it has
        // posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, RadarFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The WSIMapView in map_view holds the map that the assertions read.
     */
    private val HostActivity.map get() = findViewById<WSIMapView>(R.id.map_view).wsiMap

    @Test
    fun opensWithTheRadarLayerAtTheChosenPlace() {
        val activity = open(Place("p1", 40.71f, -74.01f, "NY", "New York", "NY", "New York", "US", "New York"))

        val map = activity.map
        assertEquals("Radar", map.activeRasterLayer?.name)
        // The Radar layer is expected at transparency 25.
        assertEquals(25, map.activeRasterLayer?.transparency)
        // Place stores Float coordinates, so the expected target widens them to Double the same
        // way.
        assertEquals(LatLng(40.71f.toDouble(), -74.01f.toDouble()), map.cameraPosition.target)
        assertEquals(10.0, map.cameraPosition.zoom, 0.0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.play_pause_button).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.map_frame_time).text.isNotEmpty())
    }

    @Test
    fun theDeviceLocationIsShownRoundedToTwoDecimals() {
        // CurrentLocation() selects the device location, which Device fixes at 51.5074, -0.1278;
        // rounded to two decimals that gives 51.51 and -0.13.
        val map = open(CurrentLocation()).map

        assertEquals(LatLng(51.51, -0.13), map.cameraPosition.target)
        assertEquals(10.0, map.cameraPosition.zoom, 0.0)
    }

    @Test
    fun withoutALocationTheMapShowsTheUnitedStates() {
        val map = open(null).map

        // The target is the midpoint of latitudes 49.405 and 24.909 and of longitudes -67.11 and
        // -124.658, which is 37.157 and -95.884.
        assertEquals(LatLng((49.405 + 24.909) / 2, (-67.11 - 124.658) / 2), map.cameraPosition.target)
    }

    @Test
    fun playPauseSwitchesBetweenOneFrameAndTheLoop() {
        val activity = open(Place("p1", 40.71f, -74.01f, "NY", "New York", "NY", "New York", "US", "New York"))
        val button = activity.findViewById<FloatingActionButton>(R.id.play_pause_button)

        // The first click starts the loop and changes the button's description to pause; the idle
        // lets the click's queued work run.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WSIMapRasterLayerDataDisplayMode.LOOPING, activity.map.activeRasterLayerDataDisplayMode)
        assertEquals(activity.getString(R.string.pause), button.contentDescription)

        // A second click returns to the single STATIC frame and to the play description.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WSIMapRasterLayerDataDisplayMode.STATIC, activity.map.activeRasterLayerDataDisplayMode)
        assertEquals(activity.getString(R.string.play), button.contentDescription)
    }
}
