/*
 * Chooses the location the confirm-location screen shows and exposes it with loading and retry
 * flags. Each emission of the config interactor's state is checked: a loaded device location is
 * taken at once, and any other state starts a saved-location lookup and a fresh device lookup side
 * by side. The device result replaces whatever is shown. The saved one only fills an empty
 * selection.
 */
package com.valroto.weather.ui.confirmlocation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valroto.weather.R
import analytics.Analytics
import navigation.ScreenConfig
import config.ConfigInteractor
import locations.SavedLocation as Location
import locations.LocationState
import locations.SavedLocationsProvider
import viewmodel.BaseViewModel
import navigation.ScreenRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ConfirmLocationViewModel(
    savedStateHandle: SavedStateHandle,
    screenRouter: ScreenRouter,
    private val configInteractor: ConfigInteractor,
    private val savedLocationsProvider: SavedLocationsProvider
) : BaseViewModel(screenRouter) {

    private val fromOnboarding: Boolean = savedStateHandle.get<Boolean>("fromOnboarding") ?: false
    private val _selectedLocation = MutableStateFlow<Location?>(null)
    val selectedLocationState = _selectedLocation.asStateFlow()
    /**
     * Starts true and is cleared only once some location is set, so with nothing saved and a
     * failed refresh it stays true while isRetrying turns true.
     */
    val isLoading = MutableStateFlow<Boolean>(true)
    val isRetrying = MutableStateFlow<Boolean>(false)

    override fun onStart() {
        super.onStart()
        scope.launch {
            configInteractor.state.collect {
                // The emitted value is ignored and the current state is read again, so every
                // non-loaded emission launches both lookups anew.
                val locationState = configInteractor.currentState().state.value
                when (locationState) {
                    is LocationState.Loaded -> {
                        _selectedLocation.value = locationState.location
                        isLoading.value = false
                        isRetrying.value = false
                        // Reset runs only after the location has been copied out.
                        configInteractor.currentState().reset()
                    }
                    else -> {
                        viewModelScope.launch { loadSavedLocations() }
                        viewModelScope.launch { refreshLocations() }
                    }
                }
            }
        }

        configInteractor.analytics().trackEvent(Analytics.EventType.Click, "onboarding||suggested station", listOf(
            Analytics.Param("page_type", "onboarding")))
    }

    // The saved location, when there is one, is shown until the device's own is found.
    private suspend fun loadSavedLocations() {
        // A null saved location returns early and leaves isLoading unchanged.
        val saved = savedLocationsProvider.getSavedLocation().first() ?: return
        if (_selectedLocation.value == null) _selectedLocation.value = saved
        isLoading.value = false
    }

    // Asks the device where it is again; without an answer the screen offers to retry.
    private fun refreshLocations() {
        val found = configInteractor.currentState().refresh()
        if (found is LocationState.Loaded) {
            _selectedLocation.value = found.location
            isLoading.value = false
        }
        // Set on every refresh: true for any non-loaded result and false once one is loaded.
        isRetrying.value = found !is LocationState.Loaded
    }

    fun showPermissionPrompt(permission: Boolean) {
        // True routes to the permission screen, and false shows the dialog for disabled location
        // services.
        screenRouter.navigate(if (permission) {
            ScreenRouter.Route.Permission(
                ScreenConfig(false, false, R.id.location_permission, true, false, -1, -1, -1, -1)
            )
        } else {
            ScreenRouter.Route.Dialog(R.id.location_serv_disabled)
        })
    }
}
