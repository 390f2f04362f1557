/*
 * Moshi shape of a start request's custom metadata; both fields are nullable.
 */
package com.valroto.weather.belsario.startvideo

import com.squareup.moshi.Json

data class BelsarioCustomMetadata(
    @Json(name = "videoID")
    val videoID : String?,
    @Json(name = "watch")
    val watch : Watch?
)
