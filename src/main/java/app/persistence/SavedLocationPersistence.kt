package app.persistence

import app.locations.PlaceId
import com.valroto.weather.android.persistence.SavedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface SavedLocationPersistence {
    /**
     * Emits null-able lists of saved locations as they change.
     */
    val savedLocations: Flow<List<SavedLocation>?>

    /**
     * Holds the selected location; null when none is selected.
     */
    val currentLocationFlow: MutableStateFlow<SavedLocation?>

    suspend fun saveLocations(locations: List<SavedLocation>)

    suspend fun updateSelectedLocation(id: PlaceId)
}
