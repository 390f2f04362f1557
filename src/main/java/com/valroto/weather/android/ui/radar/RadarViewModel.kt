/*
 * Gives the radar screen the saved location and the privacy text from persistence, and fetches the
 * current location when asked. Both flows are taken from the injected objects when the view model
 * is built, and the view model keeps no state of its own beyond them.
 */
package com.valroto.weather.android.ui.radar

import com.valroto.weather.android.persistence.SavedLocation
import androidx.lifecycle.ViewModel
import app.locations.CurrentLocation
import app.locations.CurrentLocationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.persistence.SavedLocationPersistence
import privacy.PrivacyRepository

class RadarViewModel(
    private val locationPersistence: SavedLocationPersistence,
    private val currentLocationRepository: CurrentLocationProvider,
    private val privacyStringPersistence: PrivacyRepository
) : ViewModel() {

    /**
     * The value is read once, at construction; savedLocationFlow captures it then, so later
     * reassigning this var would not change what observers see.
     */
    private var savedLocationState: MutableStateFlow<SavedLocation?> = locationPersistence.currentLocationFlow
    /**
     * Published as the read-only StateFlow type so observers cannot write to the saved location state.
     */
    val savedLocationFlow: StateFlow<SavedLocation?> = savedLocationState
    val privacyStringFlow: Flow<String> = privacyStringPersistence.getPrivacyString()

    /**
     * May return null, which callers must handle.
     */
    suspend fun loadCurrentLocation(): CurrentLocation? {
        return currentLocationRepository.getCurrentLocation()
    }
}
