/*
 * Welcome screen on the welcome_fragment layout; its only behaviour is the continue button's
 * navigation to the terms of service.
 */
package com.valroto.weather.android.ui.welcome

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.binding.WelcomeBinding
import app.welcome.WelcomeFragmentBase
import com.valroto.weather.R

/**
 * First screen until the terms are accepted; continuing opens the terms of service.
 */
class WelcomeFragment : WelcomeFragmentBase(R.layout.welcome_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that is already inflated instead of inflating again, so the binding
        // refers to the fragment's own views.
        val binding = WelcomeBinding.bind(view)
        binding.continueButton.setOnClickListener {
            findNavController().navigate(R.id.action_nav_welcome_to_terms_of_service)
        }
    }
}
