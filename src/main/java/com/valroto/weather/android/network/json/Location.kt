package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place as the backend describes it, in search results and in a forecast's "location".
 */
@Serializable
data class Location(
    @SerialName("place_id")
    val placeId: String = "",
    @SerialName("display_name")
    val displayName: String = "",
    val latitude: Double,
    val longitude: Double,
    @SerialName("country_code")
    val countryCode: String = "",
    @SerialName("admin_district_code")
    val adminDistrictCode: String = "",
    val city: String = "",
    val region: String = "",
    val country: String = "",
    val dma: String = "",
)
