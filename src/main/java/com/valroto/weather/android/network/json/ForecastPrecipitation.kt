/*
 * Decoded JSON for precipitation; only the amount object must be present, and its value and unit
 * may still be null.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

/**
 * A day's precipitation: chance in percent, type and amount.
 */
@Serializable
data class ForecastPrecipitation(
    val probability: Int?,
    val type: String?,
    val amount: Amount,
) {
    @Serializable
    data class Amount(val value: Double?, val unit: String?)
}
