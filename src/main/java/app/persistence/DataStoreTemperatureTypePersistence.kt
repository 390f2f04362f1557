/*
 * Saves the chosen temperature type as text in the preferences DataStore and exposes it as a flow.
 * Reads pass through two chained wrapper flows: the first pulls the saved string out of each
 * Preferences snapshot, and the second maps that string to a TemperatureType. Writes store
 * TemperatureType.key under the same key the reader looks up.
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

class DataStoreTemperatureTypePersistence(
    private val context: Context
) : TemperatureTypePersistence {

    override val temperatureTypeFlow: Flow<TemperatureType> =
        TemperatureTypeFlow(RawTypeFlow(context.dataStore.data))

    override suspend fun setTemperatureType(temperatureType: TemperatureType) {
        context.dataStore.edit {
            it[TEMPERATURE_TYPE_KEY] = temperatureType.key
        }
    }

    /**
     * Takes only the first emission, so it returns the currently stored type, or the default, and
     * then stops collecting.
     */
    override suspend fun getTemperatureType(): TemperatureType = temperatureTypeFlow.first()

    private class RawTypeFlow(private val data: Flow<Preferences>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            data.collect(RawTypeCollector(collector))
        }

        private class RawTypeCollector(private val collector: FlowCollector<String>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key yields "actual", so reading before any save gives ActualType.
                val result = "actual"
                collector.emit(value[TEMPERATURE_TYPE_KEY] ?: result)
            }
        }
    }

    private class TemperatureTypeFlow(private val raw: Flow<String>) :
        Flow<TemperatureType> {
        override suspend fun collect(collector: FlowCollector<TemperatureType>) {
            raw.collect(TemperatureTypeCollector(collector))
        }

        private class TemperatureTypeCollector(private val collector: FlowCollector<TemperatureType>) :
            FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(
                    when (value) {
                        // Only the exact text "feels_like" gives FeelsLikeType; any other string,
                        // including unknown saved text, falls back to ActualType.
                        TemperatureType.FeelsLikeType.key -> TemperatureType.FeelsLikeType
                        else -> TemperatureType.ActualType
                    }
                )
            }
        }
    }

    companion object {
        private val TEMPERATURE_TYPE_KEY = stringPreferencesKey("temperature_type")
    }

}
