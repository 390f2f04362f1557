/*
 * Groups the nested "terms_of_service" and "privacy_policy" JSON objects, each parsed into its own
 * model class.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class WebLinks(
    @Json(name = "terms_of_service") val termsOfService: TermsOfService,
    @Json(name = "privacy_policy") val privacyPolicy: PrivacyPolicy
)
