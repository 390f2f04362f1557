/*
 * Moshi maps the "androidtv" and "firetv" JSON objects here; both properties stay reassignable.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Profile(
    @Json(name = "androidtv") var android:AndroidTV,
    @Json(name = "firetv") var fireTv:FireTv
)
