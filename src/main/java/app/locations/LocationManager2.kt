/*
 * Keeps the persisted list of places and the per-place notification settings in step, and exposes
 * that list as flows of list items. Each change reads one snapshot of the persisted list, builds a
 * new list, writes it back whole, and then enables or disables notifications for the affected
 * place. The current-location entry is hidden from the exposed list while location permission is
 * not granted, and hasCurrentLocation is derived from that filtered list.
 */
package app.locations

import android.Manifest
import com.valroto.weather.android.persistence.CurrentLocation
import com.valroto.weather.android.persistence.SavedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import app.legend.NotificationManagementPersistence
import app.locationupdate.LocationPermissionManager
import app.persistence.SavedLocationPersistence
import app.push.NameChecks.requireName

class LocationManager2(
    private val savedLocationPersistence: SavedLocationPersistence,
    private val notificationPersistence: NotificationManagementPersistence,
    private val locationPermissionManager: LocationPermissionManager,
) : LocationStatusSource {
    /**
     * Permission is checked again on each emission of the persisted list, so a change in
     * permission shows up only after the next emission.
     */
    private val mappedLocationsFlow: Flow<List<LocationListItem>> =
        savedLocationPersistence.locationsFlow.map { locations ->
            locations.map { it.toDomainLocationModel() }
        }.map { domainLocations ->
            domainLocations.filter {
                // the current location entry is only listed while the location permission is granted
                if (it is CurrentLocationId) isPermissionGranted() else true
            }
        }
    val locations: Flow<List<LocationListItem>> = mappedLocationsFlow

    /**
     * Because this reads the filtered list, it reports false while permission is denied, even when
     * the entry is persisted.
     */
    private val hasCurrentLocationFlow: Flow<Boolean> =
        locations.map { locationList -> CurrentLocationId(PlaceId("CURRENT_LOCATION")) in locationList }
    override fun hasCurrentLocation(): Flow<Boolean> {
        return hasCurrentLocationFlow
    }

    suspend fun addCurrentLocation() {
        // take(1) limits collection to one snapshot, so collect returns instead of following the
        // flow. The entry is put first, and nothing is written if it is already present.
        savedLocationPersistence.locationsFlow.take(1).collect { list ->
            if (!list.contains(CurrentLocation())) {
                val newList = listOf(CurrentLocation()) + list
                savedLocationPersistence.setLocations(newList)
                notificationPersistence.enableLocation(PlaceId("CURRENT_LOCATION"))
            }
        }
    }

    suspend fun addSavedLocation(id: PlaceId, location: SavedLocation) {
        // The location is appended without a duplicate check, and notifications are enabled for id
        // only after the write.
        savedLocationPersistence.locationsFlow.take(1).collect { list ->
            val newList = list + location
            savedLocationPersistence.setLocations(newList)
            notificationPersistence.enableLocation(id)
        }
    }

    suspend fun deleteSavedLocation(id: PlaceId) {
        // Returns without writing if the flow completes empty. Entries whose label differs from
        // id.id are kept and converted back to their saved form.
        val locations = locations.firstOrNull() ?: return
        val newLocations = locations.filter { it.label != id.id }.map { it.toSavedLocation() }
        savedLocationPersistence.setLocations(newLocations)
        notificationPersistence.disableLocation(id)
    }

    fun isPermissionGranted(): Boolean {
        return locationPermissionManager.isPermissionGranted()
    }

    suspend fun removeCurrentLocation() {
        // Only the persisted entry is dropped; notification settings are left unchanged.
        savedLocationPersistence.locationsFlow.take(1).collect { list ->
            val newList = list.filter { it !is CurrentLocation }
            savedLocationPersistence.setLocations(newList)
        }
    }
    
    companion object {
        /**
         * The permission name is resolved once through requireName when the companion is first
         * initialised.
         */
        private val FINE_LOCATION_PERMISSION = requireName(Manifest.permission.ACCESS_FINE_LOCATION)
        fun getFineLocationPermission(): String {
            return FINE_LOCATION_PERMISSION
        }
    }
}
