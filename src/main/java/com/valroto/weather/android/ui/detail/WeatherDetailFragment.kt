package com.valroto.weather.android.ui.detail

import analytics.events.CompositeAnalyticsManager.ScreenType.HomeSectionLanding
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.network.ApiResult
import app.ui.binding.WeatherDetailFragmentBinding
import app.weather.alerts.WeatherAlertsFragmentArgs
import app.weather.detail.ForecastAdapter
import com.valroto.weather.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Hosts a forecast list whose mode selections go to the view model, with location text and a
 * themed background bound from view model flows. It is also the screen of
 * `nav_preview_weather_detail`, where the base adds the add-location button.
 */
class WeatherDetailFragment : PreviewWeatherDetailFragment() {

    /**
     * The current forecast mode is tracked on every resume, not only when the user changes it.
     */
    override fun onResume() {
        super.onResume()
        trackForecastMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is local to this call, so nothing holds views past the view lifecycle.
        val binding = WeatherDetailFragmentBinding.bind(view)
        // The add-location button of a searched place (nav_preview_weather_detail).
        super.onViewCreated(view, savedInstanceState)

        val adapter = ForecastAdapter(
            onForecastModeSelected = { mode ->
                viewModel.selectForecastMode(mode)
                trackForecastMode()
            },
            onNavigate = { args ->
                findNavController().navigate(R.id.nav_weather_alerts_fragment, WeatherAlertsFragmentArgs(args).toBundle())
            }
        )
        binding.recycler.adapter = adapter

        // Both collectors run as children of a single lifecycle-bound coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // The location state is destructured into title and subtitle.
                viewModel.locationState.collect { (title, subtitle) ->
                    binding.locationTitle.text = title
                    binding.locationSubtitle.text = subtitle
                }
            }

            launch {
                // Loading and errors leave the screen untouched, so the last shown entries and
                // background stay in place.
                viewModel.forecasts.collect { forecasts ->
                    if (forecasts is ApiResult.ReadStateLoaded) {
                        val payload = forecasts.value
                        // The background follows the current conditions' weather kind and time of
                        // day.
                        binding.root.setBackgroundResource(payload.backgroundColorResource)
                        adapter.submitEntries(payload)
                    }
                }
            }
        }
    }

    private fun trackForecastMode() {
        val category = when (viewModel.mode.value) {
            DetailMode.HOURLY -> HomeSectionLanding.PageCategory.HOURLY
            DetailMode.DAILY -> HomeSectionLanding.PageCategory.DAILY
        }
        analyticsManager.trackScreen(
            HomeSectionLanding(1, 0, HomeSectionLanding.PageType.CUSTOM_LOCATION, category, null, null)
        )
    }
}
