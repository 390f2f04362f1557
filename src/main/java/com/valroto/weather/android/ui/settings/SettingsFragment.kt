/*
 * Binds each settings row to its value flow from SettingsViewModel and to a navigation action. The
 * three flows are collected in the view's lifecycle scope, so rows update on every emission while
 * the view exists. The remaining rows only navigate. The injected analytics manager records the
 * screen each time it resumes.
 */
package com.valroto.weather.android.ui.settings

import analytics.events.CompositeAnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.legend.HiltSettingsFragment
import app.persistence.TemperatureType
import app.persistence.Units
import com.valroto.weather.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * The settings list: units, temperature type, notifications, do-not-sell and the weather legend,
 * each opening its own screen.
 */
class SettingsFragment : HiltSettingsFragment(R.layout.settings_fragment) {

    @Inject
    lateinit var notifications: CompositeAnalyticsManager

    private val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        val units = view.findViewById<SettingsItemView>(R.id.units_button)
        val temperatureType = view.findViewById<SettingsItemView>(R.id.temperature_type_button)
        val management = view.findViewById<SettingsItemView>(R.id.notifications_button)

        viewModel.unitsState.onEach {
            // Any value other than MetricUnits is shown as imperial.
            units.setValue(getString(if (it == Units.MetricUnits) R.string.metric else R.string.imperial))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.temperatureTypeState.onEach {
            // Any value other than FeelsLikeType is shown as actual.
            temperatureType.setValue(getString(if (it == TemperatureType.FeelsLikeType) R.string.feels_like else R.string.actual))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The notifications row shows the saved location count and opens the management screen.
        viewModel.savedLocationCount.onEach { management.setValue(it.toString()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Back pops this screen off the navigation stack.
        view.findViewById<View>(R.id.back).setOnClickListener { navController.navigateUp() }
        units.setOnClickListener { navController.navigate(R.id.action_nav_settings_to_units) }
        temperatureType.setOnClickListener { navController.navigate(R.id.action_nav_settings_to_temperature_type) }
        management.setOnClickListener { navController.navigate(R.id.action_nav_settings_to_management) }
        view.findViewById<View>(R.id.do_not_sell_button).setOnClickListener {
            navController.navigate(R.id.action_nav_settings_to_do_not_sell)
        }
        view.findViewById<View>(R.id.legend_button).setOnClickListener {
            navController.navigate(R.id.action_nav_settings_to_legend)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from a sub-screen, so the screen is counted
        // once per time it comes to the front.
        notifications.trackScreen(CompositeAnalyticsManager.ScreenType.SettingsScreen)
    }
}
