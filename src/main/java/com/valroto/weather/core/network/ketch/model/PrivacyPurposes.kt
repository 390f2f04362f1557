/*
 * Per-purpose values from a privacy response; each field is a nullable String, so an absent
 * purpose reads as null.
 */
package com.valroto.weather.core.network.ketch.model

import com.squareup.moshi.Json

data class PrivacyPurposes(
    val analytics: String?,
    @Json(name = "email_marketing") val emailMarketing: String?,
    @Json(name = "essential_services") val essentialServices: String?,
    @Json(name = "targeted_advertising") val targetedAdvertising: String?
)
