/*
 * Decodes one forecast entry: a time, high and low temperatures and an icon code, read from
 * snake_case JSON keys.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreviewHiLow(
    val time: String?,
    @SerialName("hi_temp") val hiTemp: Int?,
    @SerialName("low_temp") val lowTemp: Int?,
    @SerialName("icon_code") val iconCode: Int?
)
