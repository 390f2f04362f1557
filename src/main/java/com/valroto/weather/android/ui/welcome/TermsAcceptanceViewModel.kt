/*
 * Records that the user accepted the terms of service, launched on the view model's scope but kept
 * from being cut short by that scope's cancellation.
 */
package com.valroto.weather.android.ui.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.welcome.TermsAcceptancePersistence
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class TermsAcceptanceViewModel @Inject constructor(
    private val termsAcceptancePersistence: TermsAcceptancePersistence
) : ViewModel() {

    fun acceptTerms() {
        viewModelScope.launch {
            // NonCancellable keeps a started write going when the dialog navigates away and the
            // view model is cleared mid-call, so the acceptance is not lost.
            withContext(NonCancellable) {
                termsAcceptancePersistence.acceptTerms()
            }
        }
    }
}
