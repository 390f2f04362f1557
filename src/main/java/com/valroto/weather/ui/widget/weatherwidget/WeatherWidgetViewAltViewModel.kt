package com.valroto.weather.ui.widget.weatherwidget

import androidx.lifecycle.ViewModel
import w5.ScreenRouter

/**
 * Holds the router for the alternate widget; no behaviour is defined yet.
 */
class WeatherWidgetViewAltViewModel(
    private val screenRouter: ScreenRouter
) : ViewModel()
