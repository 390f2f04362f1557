package com.valroto.weather.android.ui.detail

/**
 * The weather detail of a saved or recently viewed place (`nav_weather_detail`): the screen of
 * [PreviewWeatherDetailFragment], opened without `canSave`, so without the add-location button.
 */
class WeatherDetailFragment : PreviewWeatherDetailFragment()
