/*
 * Adds the device's current location from the onboarding screen, handing the work to the injected
 * coroutine scope rather than to the view model's own scope.
 */
package com.valroto.weather.android.ui.welcome

import androidx.lifecycle.ViewModel
import app.locations.LocationManager2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class LocationOnboardingViewModel @Inject constructor(
    private val locationManager: LocationManager2,
    private val coroutineScope: CoroutineScope
) : ViewModel() {

    /**
     * Runs in the app's scope, so the current location is saved even though the screen closes
     * right away.
     */
    fun addCurrentLocation() {
        // Fire and forget: the call returns at once, and no result comes back to the caller.
        coroutineScope.launch {
            locationManager.addCurrentLocation()
        }
    }
}
