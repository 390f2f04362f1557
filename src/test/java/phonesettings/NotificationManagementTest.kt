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
import app.push.foxWeatherDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import phonehome.awaitMain

@RunWith(RobolectricTestRunner::class)
class NotificationManagementTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun clearStore() {
        // The app's DataStore lives as long as the test JVM: leave it empty for the next test.
        runBlocking { context.foxWeatherDataStore.edit { it.clear() } }
    }

    private fun screen(): NotificationManagementViewModel {
        val persistence = DataStoreNotificationPersistence(context)
        val locations = LocationManager2(DataStoreLocationPersistence(context), persistence, NoLocationPermission)
        return NotificationManagementViewModel(locations, persistence, ConnectivityProviderImpl(context))
    }

    private object NoLocationPermission : LocationPermissionManager {
        override fun isPermissionGranted() = false
    }

    private fun NotificationManagementViewModel.loaded() = (uiStateFlow.value as ApiResult.ReadStateLoaded).value

    @Test
    fun togglesPersistForTheNextVisit() {
        runBlocking {
            context.foxWeatherDataStore.edit { it.clear() }
            DataStoreLocationPersistence(context).setLocations(listOf(
                Place("austin", 30.3f, -97.7f, "TX", "Texas", "TX", "Texas", "US", "Austin"),
                Place("denver", 39.7f, -105.0f, "CO", "Colorado", "CO", "Colorado", "US", "Denver"),
            ))
        }
        val first = screen()
        awaitMain { first.uiStateFlow.value is ApiResult.ReadStateLoaded }
        assertEquals(listOf(false, false), first.loaded().locations.map { it.status })

        // Each toggle rewrites the stored preferences, so they are made one after another, as a user does.
        first.setNotificationStatusChange(NotificationStatusChange(PlaceId("denver"), true))
        awaitMain { first.loaded().locations[1].status }
        first.setDailyInsightsStatus(false)
        awaitMain { !first.loaded().areDailyInsightsEnabled }
        first.setTopWeatherNewsStatus(false)
        awaitMain { !first.loaded().areTopWeatherNewsEnabled }

        val next = screen()
        awaitMain { next.uiStateFlow.value is ApiResult.ReadStateLoaded }
        val state = next.loaded()
        assertEquals(listOf(false, true), state.locations.map { it.status })
        assertEquals(false, state.areAllAlertsEnabled)
        assertEquals(false, state.areDailyInsightsEnabled)
        assertEquals(false, state.areTopWeatherNewsEnabled)
        assertEquals(WeatherStyle.MixItUp, state.weatherStyle)

        next.setAllLocationsStatus(true)
        awaitMain { next.loaded().areAllAlertsEnabled }
        assertEquals(listOf(true, true), next.loaded().locations.map { it.status })
    }
}
