/*
 * Holds the "us_privacy" string and "gdpr" integer, both optional and defaulting to null.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegsExt(
    @Json(name = "us_privacy") val usPrivacy: String? = null,
    @Json(name = "gdpr") val gdpr: Int? = null
)
