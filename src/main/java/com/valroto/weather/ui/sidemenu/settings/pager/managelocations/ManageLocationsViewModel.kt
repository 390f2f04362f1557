/*
 * Wraps the provider's flows as state flows started eagerly in viewModelScope, so they collect
 * from construction and always hold a value; the names and the limit flag are derived from them.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.managelocations

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import locations.SavedLocationsProvider
import navigation.ScreenRouter
import viewmodel.BaseViewModel

class ManageLocationsViewModel(
    screenRouter: ScreenRouter,
    private val savedLocationsProvider: SavedLocationsProvider
) : BaseViewModel(screenRouter) {

    val savedLocations = savedLocationsProvider.getSavedLocation()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Skips the initial null, so names emit only once a saved location arrives; this stays a plain
     * Flow, not a StateFlow.
     */
    val locationNames = savedLocations.filterNotNull().map {
        it.name
    }

    /**
     * Holds an empty list until the provider first emits.
     */
    val locationList = savedLocationsProvider.locations()
        .map { it.toList() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    // The limit is reached once ten locations are saved
    val isLocationLimitReached = locationList
        .map { it.size >= 10 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

}
