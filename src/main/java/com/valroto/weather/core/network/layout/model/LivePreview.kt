/*
 * Holds one live preview card decoded by Moshi, which maps snake_case JSON keys to Kotlin names;
 * only subtitle may be null. Equality is written by hand over title, subtitle, station,
 * thumbnailUrl and presentation. hashCode mixes those same fields, so equal previews hash alike.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class LivePreview(

    @Json(name = "title")
    val title: String,

    @Json(name = "subtitle")
    val subtitle: String?,

    @Json(name = "station")
    val station: String,

    @Json(name = "watch_id")
    val watchId: String,

    @Json(name = "image_url")
    val thumbnailUrl: String,

    @Json(name = "presentation")
    val presentation: String,

    ) : Model {

    /**
     * Named presentation strings, kept as compile-time constants.
     */
    companion object {
        const val fullscreen = "fullscreen"

        const val largeCard = "largeCard"

        const val mediumCard = "mediumCard"
    }

    /**
     * Starts at -1 and is not a constructor property, so copy() gives the new instance -1 again.
     */
    override var id: Long = -1

    // watchId and id take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LivePreview

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (station != other.station) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (presentation != other.presentation) return false

        return true
    }

    /**
     * Seeds from title and folds in each later field as 31 times the running value plus its hash.
     * A null subtitle is skipped outright rather than mixed in as zero.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + station.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + presentation.hashCode()
        subtitle?.let { result = 31 * result + it.hashCode() }
        return result
    }

}
