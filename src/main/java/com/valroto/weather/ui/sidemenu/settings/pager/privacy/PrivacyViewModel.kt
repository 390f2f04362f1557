/*
 * Publishes the privacy policy link for the privacy page: a collector started at construction
 * copies the weather privacy URL from every loaded config into a read-only state flow for the UI.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.ConfigInteractor
import config.ConfigState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrivacyViewModel(
    private val configInteractor: ConfigInteractor
) : ViewModel() {

    private val _privacyUrl = MutableStateFlow("")
    val privacyUrlState: StateFlow<String> = _privacyUrl.asStateFlow()

    init {
        viewModelScope.launch {
            // States other than Loaded are ignored, so the last URL stays until another loaded
            // config replaces it.
            configInteractor.state.filterIsInstance<ConfigState.Loaded>().collect { loaded ->
                _privacyUrl.update { loaded.config.webLinks.privacyPolicy.weatherPrivacyPolicyUrl }
            }
        }
    }
}
