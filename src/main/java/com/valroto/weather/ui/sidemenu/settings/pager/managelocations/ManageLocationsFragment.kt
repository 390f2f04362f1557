/*
 * Shows the names of the saved locations on the shared settings page, one per line. When the view
 * model reports that the list is full, the limit note goes below them. The text follows both view
 * model flows for as long as the view lives.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.managelocations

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
 * Settings page: the saved locations (the first is the current one), and a note once ten are saved.
 */
class ManageLocationsFragment : BaseFragment(R.layout.settings_page) {
    val viewModel: ManageLocationsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.page_title).setText(R.string.settings_manage_locations)
        val text = view.findViewById<TextView>(R.id.page_text)
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits once both flows have a value, and again whenever either changes. For
            // example, locations A and B with the limit reached give "A", "B" and the note on
            // three lines. An empty list that is not full gives empty text.
            viewModel.locationList.combine(viewModel.isLocationLimitReached) { locations, full ->
                val names = locations.joinToString("\n") { it.name }
                if (full) names + "\n" + getString(R.string.settings_locations_limit) else names
            }.collect { text.text = it }
        }
    }
}
