/*
 * A view model that holds only the ScreenRouter passed in when it is built.
 */
package com.valroto.weather.ui.widget.weatherwidget

import androidx.lifecycle.ViewModel
import navigation.ScreenRouter

class WeatherWidgetViewAltViewModel(
    private val screenRouter: ScreenRouter
) : ViewModel()
