/*
 * Decodes one shelf of video results. Every field except each result's videoId has a default, so a
 * missing field gives an empty title, zero duration, a null date, or empty thumbnail and eyebrow
 * objects rather than failing the decode.
 */
package com.valroto.weather.android.network.json

import app.serialization.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * One shelf of on-demand videos from /spark/videos.
 */
@Serializable
data class WatchShelfData(
    val results: List<Result> = emptyList(),
) {
    @Serializable
    data class Result(
        val videoId: String,
        val title: String = "",
        val duration: Int = 0,
        @Serializable(with = OffsetDateTimeSerializer::class)
        val publishedOn: OffsetDateTime? = null,
        val thumbnailUrl: Thumbnail = Thumbnail(),
        val eyebrow: Eyebrow = Eyebrow(),
    ) {
        /**
         * The image URL sits one level down, inside the object that the thumbnailUrl field holds.
         */
        @Serializable
        data class Thumbnail(val url: String? = null)

        @Serializable
        data class Eyebrow(val eyebrowTitle: String? = null)
    }
}
