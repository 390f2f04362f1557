/*
 * Shows a back button and a radio group for choosing actual or feels-like temperature. The view
 * model's state flow drives which radio is checked, while user taps go back through the view model
 * to be saved. After each state is applied, the hourly widget is asked to refresh. A local flag,
 * set around programmatic checks, keeps the two directions from feeding each other.
 */
package com.valroto.weather.android.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.legend.BaseHiltFragment
import com.valroto.weather.R
import com.valroto.weather.android.widget.HourlyWidgetProvider
import app.ui.binding.TemperatureSettingsBinding
import app.persistence.TemperatureType

class SettingsTemperatureTypeFragment :
    BaseHiltFragment(R.layout.settings_temperature_type_fragment) {
    private val viewModel by viewModels<SettingsTemperatureTypeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TemperatureSettingsBinding.bind(view)
        // True only while a collected value is being applied to the radio group.
        var applyingState = false
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emitted type checks the matching radio; the group's change listener skips
            // that check, so nothing is saved back.
            viewModel.state.collect { temperatureType ->
                applyingState = true
                when (temperatureType) {
                    TemperatureType.ActualType ->
                        binding.temperatureTypeGroup.check(R.id.actual_radio)

                    TemperatureType.FeelsLikeType ->
                        binding.temperatureTypeGroup.check(R.id.feels_like_radio)
                }
                applyingState = false
                // This runs on every emission, including the current value delivered when
                // collection starts, so the widget is refreshed even if the type did not change.
                val context = binding.root.context;
                HourlyWidgetProvider.broadcastUpdate(context)
            }

        }
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.temperatureTypeGroup.setOnCheckedChangeListener { _, index ->
            if (applyingState) return@setOnCheckedChangeListener
            when (index) {
                // Saves use the fragment's lifecycle scope, not the view's. The new value returns
                // through the state flow, which checks the same radio again under the flag.
                R.id.actual_radio -> lifecycleScope.launchWhenStarted {
                    viewModel.saveTemperatureType(TemperatureType.ActualType)
                }

                R.id.feels_like_radio -> lifecycleScope.launchWhenStarted {
                    viewModel.saveTemperatureType(TemperatureType.FeelsLikeType)
                }
            }
        }
    }

    companion object
}
