/*
 * Keeps each widget configuration as a JSON string in the widget preferences DataStore, keyed by
 * its config id. Saving encodes the config with the default Json instance and replaces any earlier
 * value under that id. Reading takes the current snapshot once and decodes it, and deleting
 * removes the key.
 */
package weather.widget

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valroto.weather.android.widget.WidgetConfig
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

 class DataStoreWidgetConfigPersistence(private val context: Context) :
    WidgetConfigPersistence {
    override suspend fun deleteConfigForId(configId: String) {
        context.dataStore.edit { prefs ->
            prefs.remove(stringPreferencesKey(configId))
        }
    }

    override suspend fun saveConfigForId(configId: String, config: WidgetConfig) {
        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey(configId)] = Json.encodeToString(config)
        }
    }

    override suspend fun getConfigForId(configId: String): WidgetConfig? {
        return context.dataStore.data.first()[stringPreferencesKey(configId)]?.let { config ->
            try {
                Json.decodeFromString(config)
            } catch (e: SerializationException) {
                // A stored string that fails to decode with a SerializationException gives null,
                // the same result as an id that was never saved.
                null
            }
        }
    }

}
