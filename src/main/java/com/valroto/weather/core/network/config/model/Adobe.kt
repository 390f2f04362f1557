/*
 * Holds the Adobe Analytics key, which Moshi reads from the JSON key androidtv.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Adobe(
    @Json(name = "androidtv")
    val adobeAnalyticsKey: String
)
