/*
 * Turns the config interactor's state and the saved location into the two flags the splash screen
 * reads. loadingState starts true and follows the Loading and Complete states. On Ready or Error,
 * a location state is fetched from DeviceData and written into the config, and then loading is
 * cleared. locationAvailable is true only when no location is saved and the checker says a
 * permission request is needed.
 */
package com.valroto.weather.ui

import config.ConfigInteractor
import config.ConfigState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import location.LocationPermissionChecker
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import device.DeviceData
import locations.SavedLocationsProvider
import result.LocationResult.LocationState

class SplashViewModel(
    private val configInteractor: ConfigInteractor,
    private val deviceIdProvider: DeviceData,
    savedLocationsProvider: SavedLocationsProvider,
    locationPermissionChecker: LocationPermissionChecker
): ViewModel() {

    private val loadingState = MutableStateFlow<Boolean>(true)

    /**
     * Starts eagerly with false, so a read before the saved location arrives sees false and skips
     * the permission request.
     */
    val locationAvailable: StateFlow<Boolean> = savedLocationsProvider.getSavedLocation().map {
        if (it == null) {
            // Запрос нужен, если службы локации включены, а разрешения ещё нет
            locationPermissionChecker.shouldRequestPermission()
        } else {
            false
        }
    }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    /**
     * A read-only view of loadingState, so only this class can change the loading flag.
     */
    val locationAvailableState = loadingState.asStateFlow()

    private fun handleLocationResult(locationState: LocationState) {
        configInteractor.getConfig().update(locationState)
        loadingState.update { false } // Останавливаем загрузку на экране
    }

    val configState: StateFlow<ConfigState> = configInteractor.state

    init {

        viewModelScope.launch {
            configState.collect{state->
                when(state){
                    is ConfigState.Loading -> loadingState.update { true }
                    is ConfigState.Error-> {
                        // Error keeps loading true and still fetches a location state, so the
                        // config is updated as it is on Ready and loading ends through
                        // handleLocationResult.
                        loadingState.update { true }
                        viewModelScope.launch {
                            handleLocationResult(deviceIdProvider.requestLocationState())
                        }
                    }
                    is ConfigState.Ready-> viewModelScope.launch {
                        handleLocationResult(deviceIdProvider.requestLocationState())
                    }
                    ConfigState.Complete -> loadingState.update { false }
                }
            }
        }


    }

}
