/*
 * Binds the view model's alert flow to a list. While the result is Empty, the loading view shows;
 * a loaded result replaces the adapter's rows. Collection runs in the view lifecycle's scope and
 * is cancelled when the view is destroyed.
 */
package com.valroto.weather.android.ui.alerts

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiResult
import app.weather.alerts.WeatherAlertAdapter
import app.weather.alerts.WeatherAlertsFragmentBase
import com.valroto.weather.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Destination `nav_weather_alerts_fragment`: the alerts in force at the coordinates of its
 * `alertsArgs`, one row each.
 */
class WeatherAlertsFragment : WeatherAlertsFragmentBase(R.layout.weather_alerts_fragment) {

    /**
     * Scoped to this fragment, so the loaded alerts survive a rebuild of the view.
     */
    private val viewModel: WeatherAlertsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = WeatherAlertAdapter()
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        val loading = view.findViewById<View>(R.id.loading)

        viewModel.alerts.onEach { result ->
            loading.isVisible = result is ApiResult.Empty
            // An error hides the loader but leaves the previous rows in place.
            if (result is ApiResult.ReadStateLoaded) {
                adapter.updateItems(result.value)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
