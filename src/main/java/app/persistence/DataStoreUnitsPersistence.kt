/*
 * Saves the chosen units as text in the shared preferences DataStore and exposes them as a flow.
 * Reading chains two wrapper flows: one extracts the saved string from each Preferences snapshot,
 * and the other maps that string to a Units object. getUnit returns the first mapped value.
 */
package app.persistence

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.push.foxWeatherDataStore as dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class DataStoreUnitsPersistence(private val context: Context) : UnitsPersistence {

    /**
     * This is a getter, so each access builds a new wrapper chain over the same DataStore data.
     */
    override val unit: Flow<Units>
        get() = UnitFlow(RawUnitFlow(context.dataStore.data))

    override suspend fun setUnit(unit: Units) {
        context.dataStore.edit {
            // The saved text is Units.key, which the reader matches exactly to restore the same
            // unit.
            it[SAVED_UNIT_KEY] = unit.key
        }
    }

    override suspend fun getUnit(): Units = unit.first()

    private class RawUnitFlow(private val data: Flow<Preferences>) :
        Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            data.collect(RawUnitCollector(collector))
        }

        private class RawUnitCollector(private val collector: FlowCollector<String>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // With no saved value the imperial key is emitted, so reads before any save
                // resolve to ImperialUnits.
                val result = Units.ImperialUnits
                collector.emit(
                    value[SAVED_UNIT_KEY] ?: result.key
                )
            }
        }
    }

    private class UnitFlow(private val raw: Flow<String>) : Flow<Units> {
        override suspend fun collect(collector: FlowCollector<Units>) {
            raw.collect(UnitCollector(collector))
        }

        private class UnitCollector(private val collector: FlowCollector<Units>) :
            FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(
                    when (value) {
                        // Only "metric" maps to MetricUnits; any other text, including unknown
                        // saved text, falls back to ImperialUnits.
                        Units.MetricUnits.key -> Units.MetricUnits
                        else -> Units.ImperialUnits
                    }
                )
            }
        }
    }

    companion object {
        private val SAVED_UNIT_KEY = stringPreferencesKey("saved_unit")
    }
}
