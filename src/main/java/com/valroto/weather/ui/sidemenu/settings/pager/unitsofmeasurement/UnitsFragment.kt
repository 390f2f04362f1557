/*
 * Lists the unit options on the shared settings page and marks the chosen one. The text is rebuilt
 * whenever the chosen units or the settings state change.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.unitsofmeasurement

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.R
import common.BaseFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Settings page: the units of measurement in use, among those offered.
 */
class UnitsFragment : BaseFragment(R.layout.settings_page) {
    val viewModel: UnitsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.page_title).setText(R.string.settings_units)
        val text = view.findViewById<TextView>(R.id.page_text)
        viewLifecycleOwner.lifecycleScope.launch {
            // The options come from settings, and a null state gives an empty list and so empty
            // text. The option equal to units gets "● " and the others get "○ ". With imperial and
            // metric offered and metric chosen, the lines are "○ " plus imperial's name, then "● "
            // plus metric's name.
            viewModel.units.combine(viewModel.settings) { units, state ->
                state?.options.orEmpty().joinToString("\n") { (if (it == units) "● " else "○ ") + getString(it.nameStringRes) }
            }.collect { text.text = it }
        }
    }
}
