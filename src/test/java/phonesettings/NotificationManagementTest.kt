/*
 * Tests the notification settings screen over the app's real DataStore. Each test stores two
 * places first. The first test opens the screen inside MainActivity and counts its switches. The
 * second builds view models directly, changes settings, and then builds a fresh view model to
 * check that the changes were saved and read back. The shared DataStore is cleared after every
 * test, because it outlives any one test.
 */
package phonesettings

import app.legend.ConnectivityProviderImpl
import app.legend.DataStoreNotificationPersistence
import app.legend.NotificationStatusChange
import app.locations.LocationManager2
import app.locationupdate.LocationPermissionManager
import app.locations.PlaceId
import app.network.ApiResult
import app.persistence.DataStoreLocationPersistence
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.ui.settings.NotificationManagementViewModel
import com.valroto.weather.android.ui.settings.WeatherStyle
import androidx.datastore.preferences.core.edit
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.valroto.weather.R
import phonestart.PhoneStart
import app.push.foxWeatherDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import phonehome.awaitMain

@RunWith(RobolectricTestRunner::class)
class NotificationManagementTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun clearStore() {
        PhoneStart.stopApp()
        // The app's DataStore lives as long as the test JVM: leave it empty for the next test.
        runBlocking { context.foxWeatherDataStore.edit { it.clear() } }
    }

    /**
     * Each call builds a new view model over the same DataStore, so a later call reads what an
     * earlier one wrote. The location manager is given a permission manager that always refuses.
     */
    private fun screen(): NotificationManagementViewModel {
        val persistence = DataStoreNotificationPersistence(context)
        val locations = LocationManager2(DataStoreLocationPersistence(context), persistence, NoLocationPermission)
        return NotificationManagementViewModel(locations, persistence, ConnectivityProviderImpl(context))
    }

    private object NoLocationPermission : LocationPermissionManager {
        override fun isPermissionGranted() = false
    }

    /**
     * The cast throws if the state is not loaded yet, so call this only after waiting for
     * ReadStateLoaded.
     */
    private fun NotificationManagementViewModel.loaded() = (uiStateFlow.value as ApiResult.ReadStateLoaded).value

    private fun storeTwoPlaces() = runBlocking {
        // Clearing first ensures the two places below are the only ones stored.
        context.foxWeatherDataStore.edit { it.clear() }
        DataStoreLocationPersistence(context).setLocations(listOf(
            Place("austin", 30.3f, -97.7f, "TX", "Texas", "TX", "Texas", "US", "Austin"),
            Place("denver", 39.7f, -105.0f, "CO", "Colorado", "CO", "Colorado", "US", "Denver"),
        ))
    }

    @Test
    fun settingsNotificationsShowsASwitchPerLocation() {
        storeTwoPlaces()
        PhoneStart.startMainActivity().use { controller ->
            val host = (controller.get() as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.nav_settings)
            ShadowLooper.idleMainLooper()
            // The view is looked up again on each call because navigation changes the primary
            // fragment.
            fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            screen().findViewById<View>(R.id.notifications_button).performClick()
            ShadowLooper.idleMainLooper()
            val list = screen().findViewById<RecyclerView>(R.id.plan_recyclerview)
            // The list fills in asynchronously, so the test waits for both rows before reading
            // them.
            awaitMain { list.childCount == 2 }
            // one switch per saved place, named by its display name (stored as adminDistrictName)
            assertEquals(listOf("Texas", "Colorado"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.switch_location).text.toString() })
        }
    }

    @Test
    fun togglesPersistForTheNextVisit() {
        storeTwoPlaces()
        val first = screen()
        awaitMain { first.uiStateFlow.value is ApiResult.ReadStateLoaded }
        // With nothing saved yet, both place switches start off.
        assertEquals(listOf(false, false), first.loaded().locations.map { it.status })

        // Each toggle rewrites the stored preferences, so they are made one after another, as a user does.
        first.setNotificationStatusChange(NotificationStatusChange(PlaceId("denver"), true))
        // Index 1 is denver, the second stored place.
        awaitMain { first.loaded().locations[1].status }
        first.setDailyInsightsStatus(false)
        awaitMain { !first.loaded().areDailyInsightsEnabled }
        first.setTopWeatherNewsStatus(false)
        awaitMain { !first.loaded().areTopWeatherNewsEnabled }

        val next = screen()
        awaitMain { next.uiStateFlow.value is ApiResult.ReadStateLoaded }
        val state = next.loaded()
        assertEquals(listOf(false, true), state.locations.map { it.status })
        // This is false because only one of the two places is on. Once both are on below, it reads
        // true.
        assertEquals(false, state.areAllAlertsEnabled)
        assertEquals(false, state.areDailyInsightsEnabled)
        assertEquals(false, state.areTopWeatherNewsEnabled)
        // The weather style is never changed here.
        assertEquals(WeatherStyle.MixItUp, state.weatherStyle)

        // Turning on all locations turns on every place's switch, not just the all-alerts flag.
        next.setAllLocationsStatus(true)
        awaitMain { next.loaded().areAllAlertsEnabled }
        assertEquals(listOf(true, true), next.loaded().locations.map { it.status })
    }
}
