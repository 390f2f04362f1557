/*
 * Drives the location-selection screen: on start it logs a page view, waits for the configuration
 * to reach Loaded, refreshes the location selector and mirrors its Loading state into loadingFlow.
 * When the selector reports a selected location, it navigates onward and removes this screen from
 * the back stack. The addFlow argument from saved state is passed to the next screen.
 */
package com.valroto.weather.ui.selectlocation

import analytics.Analytics
import flavor.Flavor
import flavor.FlavorInteractor
import config.ConfigInteractor
import config.ConfigState
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.valroto.weather.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import location.LocationSelector
import navigation.ScreenRouter
import navigation.NavCommand
import viewmodel.BaseViewModel

class SelectLocationViewModel(
    savedStateHandle: SavedStateHandle,
    screenRouter: ScreenRouter,
    val configInteractor: ConfigInteractor,
    flavorInteractor: FlavorInteractor,
) : BaseViewModel(screenRouter) {

    /**
     * Comes from the navigation arguments, falls back to false when absent, and is forwarded as
     * "isAddFlow" on navigation.
     */
    val addFlow: Boolean = savedStateHandle[SelectLocationFragment.ARG_ADD_FLOW] ?: false
    val flavor: Flavor = flavorInteractor.flavor.value
    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    override fun onStart() {
        super.onStart()

        configInteractor.analytics().trackEvent(
            eventType = Analytics.EventType.PageView,
            eventName = "onboarding||change station",
            params = listOf(
                Analytics.Param("page_type", "onboarding"),
            )
        )

        viewModelScope.launch {
            configInteractor.state
                .filterIsInstance<ConfigState.Loaded>()
                .flatMapLatest {
                    configInteractor.locationSelector().refresh()
                    configInteractor.locationSelector().states
                }.collect {
                    // Only Loading sets this true; every other state, Selected included, clears
                    // it.
                    loading.value = it is LocationSelector.State.Loading
                    if (it is LocationSelector.State.Selected) {
                        val args = Bundle().apply { putBoolean("isAddFlow", addFlow) }
                        // Inclusive popUpTo drops this screen, so Back from the next screen does
                        // not return here.
                        val options = NavOptions.Builder().setPopUpTo(R.id.selectLocationFragment, true).build()
                        val screen = NavCommand.DestinationWithArgs(R.id.action_select_location_next, args, options)
                        screenRouter.navigate(screen)
                    }
                }
        }
    }
}
