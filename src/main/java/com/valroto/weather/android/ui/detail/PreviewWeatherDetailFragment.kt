package com.valroto.weather.android.ui.detail

import analytics.events.CompositeAnalyticsManager
import analytics.events.CompositeAnalyticsManager.ScreenType.HomeSectionLanding
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.network.ApiResult
import app.ui.binding.WeatherDetailFragmentBinding
import app.weather.alerts.WeatherAlertsFragmentArgs
import app.weather.detail.ForecastAdapter
import app.weather.detail.HiltFragmentBase
import app.weather.detail.PreviewWeatherDetailFragmentArgs
import com.valroto.weather.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Destination `nav_preview_weather_detail` (a searched place that is not saved), and the
 * Hilt-injected base of the weather detail screen: the component sets its analytics manager, and
 * its view model reads `detailArgs`. Hosts a forecast list whose mode selections go to the view
 * model, with location text and a themed background bound from view model flows, and, while the
 * place can be saved (`canSave`), the add-location button, which saves it and returns.
 */
open class PreviewWeatherDetailFragment : HiltFragmentBase(R.layout.weather_detail_fragment) {

    lateinit var analyticsManager: CompositeAnalyticsManager

    protected val viewModel: WeatherDetailViewModel by viewModels()

    private val args: PreviewWeatherDetailFragmentArgs by navArgs()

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

        view.findViewById<Button>(R.id.add_location).apply {
            isVisible = args.canSave
            text = viewModel.addLocationButton.text
            setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.addLocation()
                    findNavController().navigateUp()
                }
            }
        }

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
