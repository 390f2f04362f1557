/*
 * Screen with no view that only asks for coarse location and pops itself off the back stack when
 * the answer arrives, granted or not.
 */
package com.valroto.weather.ui.confirmlocation

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Asks for the location permission, then goes back to the screen that asked.
 */
class LocationPermissionFragment : Fragment() {
    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks only on first creation, so a recreated fragment does not ask again.
        if (savedInstanceState == null) request.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
