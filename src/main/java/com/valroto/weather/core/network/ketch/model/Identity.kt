/*
 * Holds the identifiers sent in a privacy request; each @Json maps a property to a differently
 * named JSON key.
 */
package com.valroto.weather.core.network.ketch.model

import com.squareup.moshi.Json

data class Identity(
    @Json(name = "appsetid") val deviceId: String,
    @Json(name = "lastAnonymousProfileId") val lastAnonymousProfileId: String?,
    @Json(name = "aaid") val androidAdId: String?,
    @Json(name = "afai") val fireAdId: String?
)
