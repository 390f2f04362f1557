/*
 * Connects the do-not-sell setting screen to PrivacyRepository by exposing its toggle flow
 * directly and writing changes from viewModelScope coroutines, which are cancelled once the
 * ViewModel is cleared.
 */
package com.valroto.weather.android.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import privacy.PrivacyRepository

class DoNotSellViewModel(
    private val privacyStringPersistence: PrivacyRepository
) : ViewModel() {

    val doNotSellFlow: Flow<Boolean> = privacyStringPersistence.getDoNotSellToggle()

    fun onDoNotSellToggleUpdated(doNotSell: Boolean) {
        viewModelScope.launch { privacyStringPersistence.setDoNotSellToggle(doNotSell) }
    }

    fun onScreenViewed() {
        // The screen-seen mark is written asynchronously, so callers cannot tell when it has
        // finished.
        viewModelScope.launch { privacyStringPersistence.markScreenSeen() }
    }

}
