/*
 * Joins the view model's selected location and retry flag into one stream and redraws the name and
 * confirm button for each pair. The button's click handler is replaced each time, so it always
 * acts on the latest location.
 */
package com.valroto.weather.ui.confirmlocation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import common.BaseFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import navigation.NavCommand

/**
 * Onboarding: shows the location found (the saved one, or the device's) to confirm, which saves it
 * and goes home, or to change, which opens location selection. Without one, its button asks for
 * the location permission, or says that location services are off.
 */
class ConfirmLocationFragment : BaseFragment(R.layout.confirm_location) {
    val viewModel: ConfirmLocationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val configInteractor = (requireActivity().application as FoxApplication).configInteractor
        val name = view.findViewById<TextView>(R.id.location_name)
        val confirm = view.findViewById<Button>(R.id.confirm_button)
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits once both flows have a value, then again whenever either one changes.
            viewModel.selectedLocationState.combine(viewModel.isRetrying) { location, retrying -> location to retrying }
                .collect { (location, retrying) ->
                    name.text = location?.name ?: getString(if (retrying) R.string.confirm_location_none else R.string.confirm_location_loading)
                    // With no location, the name reads loading at first and shows the none message
                    // once retrying, and the button becomes retry.
                    confirm.setText(if (location != null) R.string.confirm_location_confirm else R.string.confirm_location_retry)
                    confirm.setOnClickListener {
                        if (location != null) {
                            // Confirming saves through the config interactor directly, not through
                            // the view model.
                            configInteractor.savedLocationsProvider.save(location)
                            viewModel.screenRouter.navigate(NavCommand.Destination(R.id.main))
                        } else {
                            // The view model picks between the permission prompt and the location
                            // services message based on whether the permission should still be
                            // requested.
                            viewModel.showPermissionPrompt(configInteractor.locationPermissionChecker.shouldRequestPermission())
                        }
                    }
                }
        }
        // Set once, outside the collector, since it does not depend on the location.
        view.findViewById<View>(R.id.change_button).setOnClickListener {
            viewModel.screenRouter.navigate(NavCommand.Destination(R.id.selectLocationFragment))
        }
    }
}
