/*
 * Shows the loading indicator from the view model's loading flow and rebuilds a list of buttons
 * each time the location selector reports a loaded state; a press is handed back to the same
 * selector.
 */
package com.valroto.weather.ui.selectlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valroto.weather.R
import common.BaseFragment
import kotlinx.coroutines.launch
import location.LocationSelector

/**
 * Location selection: a button for each location the selector offers; the one pressed is selected.
 */
class SelectLocationFragment : BaseFragment() {

    val viewModel: SelectLocationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.select_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loading = view.findViewById<View>(R.id.select_location_loading)
        val list = view.findViewById<LinearLayout>(R.id.select_location_list)
        // One selector per view, taken from the config interactor, serves both for reading states
        // and for select.
        val selector = viewModel.configInteractor.locationSelector()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting only while started stops both collectors when the screen leaves the
            // foreground and restarts them when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.loadingFlow.collect { loading.visibility = if (it) View.VISIBLE else View.GONE } }
                // States other than Loaded leave the current buttons unchanged.
                selector.states.collect { state ->
                    if (state is LocationSelector.State.Loaded) {
                        // Cleared first so that a repeated Loaded state, as on restart, does not
                        // duplicate the buttons.
                        list.removeAllViews()
                        state.locations.forEach { location ->
                            list.addView(Button(requireContext()).apply {
                                text = location.name
                                setOnClickListener { selector.select(location) }
                            })
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ARG_ADD_FLOW = "addFlow"
    }
}
