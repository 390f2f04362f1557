package com.valroto.weather.android.ui.home

import java.io.Serializable

/**
 * The coordinates a deep link or the widget opens the home screen on.
 */
data class HomeWeatherArgs(val latitude: Float, val longitude: Float) : Serializable
