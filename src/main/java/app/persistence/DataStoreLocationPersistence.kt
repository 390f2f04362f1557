package app.persistence

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.locations.PlaceId
import app.push.foxWeatherDataStore as appDataStore
import com.valroto.weather.android.persistence.SavedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

/**
 * DataStore-backed implementation of [SavedLocationPersistence].
 * Stores saved weather locations as a persisted JSON array [String] inside the
 * preferences. It exposes the saved locations list as a [Flow] and the selected
 * location in [currentLocationFlow].
 */
internal class DataStoreLocationPersistence(private val context: Context) : SavedLocationPersistence {

    /**
     * [Boolean] for tracking whether the saved locations have been emitted once.
     */
    private var loaded = false

    /**
     * Saved [SavedLocation]s from the DataStore.
     */
    override val locationsFlow: Flow<List<SavedLocation>>
        get() = context.appDataStore.data.map {
            // Retrieve saved locations from the DataStore saved as a JSON String in Preferences.
            // If no locations are found, then default to an Empty List.
            it[savedLocationsKey] ?: Json.encodeToString(listOf<SavedLocation>())
        }.map {
            // Throws if the stored string is not valid JSON for a list of SavedLocation.
            Json.decodeFromString<List<SavedLocation>>(it)
        }.onEach {
            // On the first emission the last location of the saved locations list is set
            // as the current location, or null when the list is empty.
            if (!loaded) {
                loaded = true
                // Selects the most recently added location, since setLocations and this both take
                // the last list element.
                currentLocationFlow.value = it.lastOrNull()
            }
        }

    /**
     * The currently selected saved location.
     */
    override val currentLocationFlow: MutableStateFlow<SavedLocation?> = MutableStateFlow(null)

    /**
     * Set saved locations to the DataStore to be persisted.
     */
    override suspend fun setLocations(locations: List<SavedLocation>) {
        // The saved locations are saved to the DataStore as a JSON String.
        Json.encodeToString(locations).also { json ->
            context.appDataStore.edit {
                // Replaces the whole stored list; the caller passes the complete set each time.
                it[savedLocationsKey] = json
            }
        }
        // The last saved location becomes the current location.
        // When no locations exist the current location will be set to null.
        currentLocationFlow.value = locations.lastOrNull()
    }

    /**
     * Removes the saved location with the given id and stores the rest.
     */
    override suspend fun deleteLocation(location: String) {
        setLocations(locationsFlow.first().filter { it.id != location })
    }

    /**
     * Selects the saved location whose ID matches [id] as the current location.
     */
    override suspend fun updateSelectedLocation(id: PlaceId) {
        // When no saved location has a matching ID, the current location is set to null.
        locationsFlow.first().also { locations ->
            currentLocationFlow.value = locations.find { location ->
                PlaceId(location.id) == id
            }
        }
    }

    private companion object {
        /**
         * The DataStore key for saved locations saved to Preferences as a JSON String.
         */
        val savedLocationsKey = stringPreferencesKey("saved_locations_list")
    }
}
