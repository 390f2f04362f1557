/*
 * Contract for storing saved locations and tracking the selected one. locationsFlow streams the
 * stored list, and currentLocationFlow is mutable state that callers can observe or set directly.
 */
package app.persistence

import app.locations.PlaceId
import com.valroto.weather.android.persistence.SavedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface SavedLocationPersistence {
    /**
     * Emits the saved locations as they change.
     */
    val locationsFlow: Flow<List<SavedLocation>>

    val currentLocationFlow: MutableStateFlow<SavedLocation?>

    suspend fun setLocations(locations: List<SavedLocation>)

    suspend fun deleteLocation(location: String)

    suspend fun updateSelectedLocation(id: PlaceId)
}
