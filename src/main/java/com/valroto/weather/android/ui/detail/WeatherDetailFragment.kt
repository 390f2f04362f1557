package com.valroto.weather.android.ui.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.client.weather.core.analytics.AnalyticsManager
import app.client.weather.core.data.Resource
import app.client.weather.core.databinding.WeatherDetailFragmentBinding
import app.client.weather.core.theme.WeatherTheme
import app.client.weather.core.ui.forecast.BaseFragment
import app.client.weather.core.ui.forecast.ForecastAdapter
import app.client.weather.core.ui.forecast.WeatherDetailDirections
import com.valroto.weather.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Hosts a forecast list whose mode and position selections go to the view model, with location
 * text and a themed background bound from view model flows.
 */
class WeatherDetailFragment : BaseFragment(R.layout.weather_detail_fragment) {

    /**
     * The view model is scoped to this fragment, so it is recreated with the fragment rather than
     * shared with the activity.
     */
    private val viewModel: WeatherDetailViewModel by viewModels({ this })

    lateinit var analyticsManager: AnalyticsManager

    /**
     * The current forecast mode is tracked on every resume, not only when the user changes it.
     */
    override fun onResume() {
        super.onResume()
        analyticsManager.track(
            AnalyticsManager.Event.ForecastModeSelected(
                viewModel.pages.value.c().ordinal
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is local to this call, so nothing holds views past the view lifecycle.
        val binding = WeatherDetailFragmentBinding.bind(view)

        val adapter = ForecastAdapter(
            onForecastModeSelected = { mode ->
                viewModel.selectForecastMode(mode)
                analyticsManager.track(
                    AnalyticsManager.Event.ForecastModeSelected(
                        viewModel.pages.value.c().ordinal
                    )
                )
            },
            onPositionSelected = { pos -> viewModel.selectPosition(pos) },
            onNavigate = { args -> findNavController().navigate(WeatherDetailDirections.fromLatLonArgs(args)) }
        )
        binding.recycler.adapter = adapter

        // Both collectors run as children of a single lifecycle-bound coroutine.
        viewLifecycleOwner.lifecycleScope.c {
            launch {
                // The location state is destructured into title and subtitle.
                viewModel.locationState.collect { (title, subtitle) ->
                    binding.locationTitle.text = title
                    binding.locationSubtitle.text = subtitle
                }
            }

            launch {
                // Loading and Idle leave the screen untouched, and states other than Success are
                // not handled, so the last shown entries and background stay in place.
                viewModel.forecasts.collect { forecasts ->
                    if (forecasts is Resource.Loading || forecasts == Resource.Idle) {
                    } else if (forecasts is Resource.Success) {
                        val payload = forecasts.data
                        // The background is picked from the payload's code and then its time of
                        // day, so the same code can yield different drawables by day or night.
                        val theme = WeatherTheme.themeFor(payload.code)
                        binding.root.setBackgroundResource(
                            theme.palette.drawableFor(payload.timeOfDay)
                        )
                        adapter.submitEntries(payload.entries)
                    }
                }
            }
        }
    }
}
