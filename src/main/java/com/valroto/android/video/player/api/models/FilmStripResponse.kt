/*
 * Holds thumbnail strip metadata that Moshi decodes: image size, a start and end time, an image
 * count and the thumbnail strings.
 */
package com.valroto.android.video.player.api.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FilmStripResponse(
    val height: Int,
    val width: Int,
    val startTime: Int,
    val endTime: Int,
    val imageCount: Int,
    val thumbnails: List<String>
) {
    /**
     * Prints the thumbnail count instead of the whole list, which keeps log lines short.
     */
    override fun toString(): String {
        return "FilmStripResponse{height=$height, width=$width, startTime=$startTime, endTime=$endTime, imageCount=$imageCount, thumbnailCount=${thumbnails.size}}"
    }
}
