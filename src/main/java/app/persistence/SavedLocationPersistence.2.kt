package app.persistence

import com.valroto.weather.android.persistence.SavedLocation
import hs.x_2
import kotlinx.coroutines.flow.Flow

/**
 * Stores the list of saved locations and exposes it, together with the current location, as
 * streams.
 */
interface SavedLocationPersistence {

    suspend fun deleteLocation(location: String)

    suspend fun setLocations(locations: List<SavedLocation>)

    val locationsFlow: Flow<List<SavedLocation>>

    /**
     * Emits null when there is no current location.
     */
    val currentLocationFlow: x_2<SavedLocation?>

}
