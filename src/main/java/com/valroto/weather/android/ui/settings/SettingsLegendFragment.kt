/*
 * Shows LegendAdapter's rows in a vertical list with a back button that leaves the screen. The
 * adapter is built with no arguments, so its content comes from the adapter itself.
 */
package com.valroto.weather.android.ui.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.legend.HiltSettingsLegendFragment
import app.legend.LegendAdapter
import com.valroto.weather.R

/**
 * The weather legend: every condition's icon and name, grouped under section headers.
 */
class SettingsLegendFragment : HiltSettingsLegendFragment(R.layout.settings_legend_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.legend_recyclerview).apply {
            // A RecyclerView shows nothing without a layout manager, so one is set here along with
            // the adapter.
            layoutManager = LinearLayoutManager(context)
            adapter = LegendAdapter()
        }
        view.findViewById<View>(R.id.back).setOnClickListener { findNavController().navigateUp() }
    }
}
