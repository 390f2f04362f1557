package com.valroto.weather.android.ui.radar

import com.valroto.weather.android.persistence.SavedLocation
import hs.e_2
import hs.x_2
import app.locations.CurrentLocation2
import app.locations.CurrentLocationProvider
import n1.w_2
import app.persistence.SavedLocationPersistence
import privacy.PrivacyRepository

/**
 * Exposes saved location and privacy string as flows, and fetches the current location on demand.
 */
class RadarViewModel(
    private val locationPersistence: SavedLocationPersistence,
    private val currentLocationRepository: CurrentLocationProvider,
    private val privacyStringPersistence: PrivacyRepository
) : w_2() {

    private var savedLocationState: x_2<SavedLocation?> = locationPersistence.currentLocationFlow
    /**
     * Published as the read-only e_2 type so observers cannot write to the saved location state.
     */
    val savedLocationFlow: e_2<SavedLocation?> = savedLocationState
    val privacyStringFlow: e_2<String?> = privacyStringPersistence.privacyString()

    /**
     * Suspends until the provider answers; null means no current location is available.
     */
    suspend fun loadCurrentLocation(): CurrentLocation2? {
        return currentLocationRepository.getCurrentLocation()
    }
}
