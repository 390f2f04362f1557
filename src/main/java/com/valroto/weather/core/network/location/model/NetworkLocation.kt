/*
 * Describes the geo object of a location lookup, with place names, GMT offset, coordinates and
 * area, postal and dma codes, mapped by Moshi from snake_case keys.
 */
package com.valroto.weather.core.network.location.model

import com.squareup.moshi.Json

data class NetworkLocation(
    val city: String,
    val region: String,
    @Json(name = "country_name") val country: String,
    @Json(name = "gmt_offset") val gmtOffset: Int,
    @Json(name = "ip_override") val ipOverride: String,
    val lat: Double,
    val lon: Double,
    @Json(name = "area_code") val areaCode: String,
    @Json(name = "postal_code") val postalCode: String,
    @Json(name = "dma_code") val dmaCode: String,
)
