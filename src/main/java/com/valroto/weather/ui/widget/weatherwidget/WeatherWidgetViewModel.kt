/*
 * A view model carrying the saved-locations provider and an optional callback that receives
 * location names.
 */
package com.valroto.weather.ui.widget.weatherwidget

import androidx.lifecycle.ViewModel
import locations.SavedLocationsProvider

internal class WeatherWidgetViewModel(
    val savedLocationsProvider: SavedLocationsProvider
) : ViewModel() {

    var locationNameListener: ((String) -> Unit)? = null

}
