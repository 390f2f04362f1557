/*
 * Privacy-policy mapping; the uppercase "WEATHER" key supplies the policy URL.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class PrivacyPolicy(
    @Json(name = "WEATHER")
    val weatherPrivacyPolicyUrl: String
)
