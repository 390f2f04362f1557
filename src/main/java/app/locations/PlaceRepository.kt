/*
 * Contract for saving places, deleting them by id, and observing all stored places as a flow.
 */
package app.locations

import com.valroto.weather.android.persistence.Place
import kotlinx.coroutines.flow.Flow

interface PlaceRepository {

    suspend fun save(place: Place)

    suspend fun delete(id: String)

    fun getAll(): Flow<List<Place>>
}
