/*
 * Wraps a weather payload as the response's single data field.
 */
package com.valroto.weather.core.network.weather.model

data class WeatherResponse(val data: WeatherData)
