/*
 * Checks that a unit choice made on the units screen is stored in DataStore, reaches a settings
 * view model that is already open and is read by one built later. clearStore empties the shared
 * store after each test.
 */
package phonehome

import app.persistence.DataStoreLocationPersistence
import app.persistence.DataStoreTemperatureTypePersistence
import app.persistence.DataStoreUnitsPersistence
import app.persistence.TemperatureType
import app.persistence.Units
import com.valroto.weather.android.ui.settings.SettingUnitsViewModel
import com.valroto.weather.android.ui.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import androidx.datastore.preferences.core.edit
import app.push.foxWeatherDataStore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsUnitsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun settings() = SettingsViewModel(
        DataStoreUnitsPersistence(context),
        DataStoreTemperatureTypePersistence(context),
        DataStoreLocationPersistence(context),
    )

    @After
    fun clearStore() {
        // The app's DataStore lives as long as the test JVM: leave it empty for the next test.
        runBlocking { context.foxWeatherDataStore.edit { it.clear() } }
    }

    @Test
    fun chosenUnitsPersistAndShowOnTheSettingsScreen() {
        // Setting imperial first makes the later switch to metric a visible change, whatever value
        // was stored before.
        val unitsScreen = SettingUnitsViewModel(DataStoreUnitsPersistence(context))
        runBlocking { unitsScreen.updateUnits(Units.ImperialUnits) }
        // Built after the first update, so it waits for imperial before it follows the change to
        // metric.
        val before = settings()
        awaitMain { before.unitsState.value == Units.ImperialUnits }

        runBlocking { unitsScreen.updateUnits(Units.MetricUnits) }
        awaitMain { before.unitsState.value == Units.MetricUnits }
        assertEquals(Units.MetricUnits, before.unitsState.value)

        // A screen opened later reads the stored choice.
        val after = settings()
        awaitMain { after.unitsState.value == Units.MetricUnits }
        assertEquals(Units.MetricUnits, after.unitsState.value)
        // This test stores nothing for temperature type, so ActualType is the expected value when
        // none is saved.
        assertEquals(TemperatureType.ActualType, after.temperatureTypeState.value)
    }
}
