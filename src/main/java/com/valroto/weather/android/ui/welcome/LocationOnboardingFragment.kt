/*
 * Registers a multiple-permission request at construction and launches it from the continue
 * button. The result callback is the only place that adds the location, and it then leaves; both
 * exits share goHome.
 */
package com.valroto.weather.android.ui.welcome

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.LocationPermissionBinding
import app.welcome.LocationOnboardingFragmentBase
import com.valroto.weather.R

/**
 * Asks for the location permission; with it granted the current location is added to the saved
 * locations. Either way, and on skip, the app goes on to home.
 */
class LocationOnboardingFragment : LocationOnboardingFragmentBase(R.layout.location_onboarding_fragment) {
    private val viewModel: LocationOnboardingViewModel by viewModels()

    /**
     * registerForActivityResult has to run before the fragment is started, which this property
     * initializer ensures.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            if (grants.values.any { it }) {
                viewModel.addCurrentLocation()
            }
            goHome()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LocationPermissionBinding.bind(view)
        binding.continueButton.setOnClickListener {
            permissionRequest.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
        binding.skipButton.setOnClickListener { goHome() }
    }

    /**
     * The action id is defined from the onboarding destination, so this must run while that
     * destination is current.
     */
    private fun goHome() {
        findNavController().navigate(R.id.action_nav_location_onboarding_to_home)
    }
}
