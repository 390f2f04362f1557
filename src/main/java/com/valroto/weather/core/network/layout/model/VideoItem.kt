/*
 * Video metadata in which every field is nullable. All fields but airDate are var, so holders can
 * change them after decoding, and duration stays a raw string.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class VideoItem(

    @Json(name = "title")
    var title: String?,

    @Json(name = "thumbnail")
    var thumbnail: Thumbnail?,

    @Json(name = "external_id")
    var watchId: String?,

    @Json(name = "duration")
    var duration: String?,

    @Json(name = "created_date")
    val airDate: String?

)
