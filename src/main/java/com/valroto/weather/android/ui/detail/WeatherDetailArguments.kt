package com.valroto.weather.android.ui.detail

import com.valroto.weather.android.persistence.Place
import java.io.Serializable

/**
 * The place whose weather detail (preview) screen is opened.
 */
data class WeatherDetailArguments(val place: Place) : Serializable
