/*
 * Holds one location returned by location search, as Moshi reads it from JSON.
 */
package com.valroto.weather.core.network.locationsearch.model

import com.squareup.moshi.Json

/**
 * Latitude and longitude stay strings here.
 */
data class NetworkSearchLocation(
    val city: String,
    @Json(name = "city_name")
    val cityName: String,
    @Json(name = "postal_code")
    val postalCode: String,
    val country: String,
    val state: String,
    val latitude: String,
    val longitude: String
)
