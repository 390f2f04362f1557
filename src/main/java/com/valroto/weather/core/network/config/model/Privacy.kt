/*
 * Privacy section that pairs the Ketch settings with the terms read from the "terms_of_use" key.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Privacy(
    @Json(name = "ketch")
    val ketch: Ketch,
    @Json(name = "terms_of_use")
    val terms: TermsOfService,
)
