/*
 * Response wrapper whose purposes object may be missing and is then null.
 */
package com.valroto.weather.core.network.ketch.model

import com.squareup.moshi.Json

data class PrivacyResponse(
    @Json(name = "purposes") val purposes: PrivacyPurposes?
)
