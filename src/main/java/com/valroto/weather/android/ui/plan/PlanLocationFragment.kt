/*
 * Wires a search box and a results list to PlanLocationViewModel. Each text change starts a
 * search, and each new result list replaces the adapter's rows. Picking a row sends the place back
 * as a fragment result and leaves the screen.
 */
package com.valroto.weather.android.ui.plan

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.plan.PlanLocationAdapter
import app.plan.PlanLocationFragmentBase
import com.valroto.weather.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Finds the place for a plan and hands it back to the plan form.
 */
class PlanLocationFragment : PlanLocationFragmentBase(R.layout.plan_location) {

    private val viewModel: PlanLocationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bundle goes to whichever fragment listens under RESULT_KEY. Navigating up right
        // after returns to that screen, which receives the bundle once it is started.
        val adapter = PlanLocationAdapter { name, latitude, longitude ->
            setFragmentResult(RESULT_KEY, bundleOf(NAME to name, LATITUDE to latitude, LONGITUDE to longitude))
            findNavController().navigateUp()
        }
        view.findViewById<RecyclerView>(R.id.plan_location_results).adapter = adapter
        view.findViewById<EditText>(R.id.plan_location_search).doAfterTextChanged { viewModel.search(it.toString()) }
        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed and
        // starts again with a new view.
        viewModel.locations.onEach { adapter.locations = it }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        const val RESULT_KEY = "plan_location"
        const val NAME = "name"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
    }
}
