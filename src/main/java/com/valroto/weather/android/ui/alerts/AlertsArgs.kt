package com.valroto.weather.android.ui.alerts

import java.io.Serializable

/**
 * The coordinates whose weather alerts the alerts screen shows.
 */
data class AlertsArgs(val latitude: Float, val longitude: Float) : Serializable
