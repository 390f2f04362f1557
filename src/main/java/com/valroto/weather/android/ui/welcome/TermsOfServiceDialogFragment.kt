/*
 * Shows the terms of service as a modal dialog whose only button accepts them: it hands the
 * acceptance to TermsAcceptanceViewModel, then navigates to the location onboarding.
 */
package com.valroto.weather.android.ui.welcome

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.welcome.TermsOfServiceDialogFragmentBase
import com.valroto.weather.R

/**
 * The terms must be accepted to go on; accepting stores it and opens the location onboarding.
 */
class TermsOfServiceDialogFragment : TermsOfServiceDialogFragmentBase() {
    private val viewModel: TermsAcceptanceViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot dismiss it, so accepting is the only way out.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.terms_of_service_title)
            .setMessage(R.string.terms_of_service_message)
            .setPositiveButton(R.string.terms_of_service_accept) { _, _ ->
                viewModel.acceptTerms()
                // Navigation does not wait for the write; the view model keeps it running.
                findNavController().navigate(R.id.action_nav_terms_of_service_to_location_onboarding)
            }
            .create()
    }
}
