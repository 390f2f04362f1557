/*
 * Shows the unit setting as two radio buttons and writes the user's choice back through
 * SettingUnitsViewModel. Each value from the view model's units flow checks the matching button
 * and asks HourlyWidgetProvider to refresh widgets. Checking a button launches updateUnits with
 * that unit, so the new value returns through the same flow and reaches the widgets.
 */
package com.valroto.weather.android.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.legend.HiltSettingUnitsFragment
import binding.SettingUnitsFragmentBinding
import com.valroto.weather.R
import com.valroto.weather.android.widget.HourlyWidgetProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.persistence.Units

class SettingUnitsFragment : HiltSettingUnitsFragment(R.layout.setting_units_fragment) {

    private val viewModel: SettingUnitsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SettingUnitsFragmentBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle, so it stops when the view is destroyed;
            // the widget broadcast runs for every emitted value, including unit values other than
            // the two handled here.
            viewModel.units.collect { units ->
                when (units) {
                    Units.ImperialUnits -> binding.unitGroup.check(R.id.imperial_radio)
                    Units.MetricUnits -> binding.unitGroup.check(R.id.metric_radio)
                    else -> Unit
                }
                HourlyWidgetProvider.broadcastUpdate(binding.root.context)
            }
        }
        binding.back.setOnClickListener { findNavController().navigateUp() }

        binding.unitGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.imperial_radio -> viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.updateUnits(Units.ImperialUnits)
                }
                R.id.metric_radio -> viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.updateUnits(Units.MetricUnits)
                }
            }
        }
    }

    companion object
}
