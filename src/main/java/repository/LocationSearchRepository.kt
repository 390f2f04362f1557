/*
 * Turns the location service's search answer into the app's place models by unwrapping its nested
 * response data.
 */
package repository

import app.locations.PlaceModel
import app.locations.toDomainLocationModel
import app.network.ApiResult
import com.valroto.weather.android.network.LocationService

/**
 * Finds places by name through the backend's "locations/search".
 */
class LocationSearchRepository(private val locationService: LocationService) {

    /**
     * Each item of the nested data.data list is mapped to a PlaceModel in the backend's order, and
     * an empty list gives an empty one.
     */
    suspend fun locationSearch(query: String): ApiResult<List<PlaceModel>> =
        locationService.locationSearch(query).transform { result ->
            result.data.data.map { it.toDomainLocationModel() }
        }
}
