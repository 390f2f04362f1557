package com.valroto.weather.android.ui.detail

import analytics.events.CompositeAnalyticsManager
import androidx.fragment.app.viewModels
import app.weather.detail.HiltFragmentBase
import com.valroto.weather.R

/**
 * Destination `nav_preview_weather_detail`, and the Hilt-injected base of the weather detail
 * screen: the component sets its analytics manager, and its view model reads `detailArgs`.
 */
open class PreviewWeatherDetailFragment : HiltFragmentBase(R.layout.weather_detail_fragment) {

    lateinit var analyticsManager: CompositeAnalyticsManager

    protected val viewModel: WeatherDetailViewModel by viewModels()
}
