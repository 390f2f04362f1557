/*
 * Maps each config state through the interactor's mobileAppPrompt into a StateFlow that is
 * collected eagerly in viewModelScope from construction.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.mobileappprompt

import androidx.lifecycle.viewModelScope
import config.ConfigInteractor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import navigation.ScreenRouter
import viewmodel.BaseViewModel

class MobileAppPromptViewModel(
    configInteractor: ConfigInteractor,
    screenRouter: ScreenRouter
) : BaseViewModel(screenRouter) {

    /**
     * Holds null until the config state first emits, so the UI must handle a missing prompt.
     */
    val promptState = configInteractor.state
        .map { configState ->
            configInteractor.mobileAppPrompt(configState)
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )
}
