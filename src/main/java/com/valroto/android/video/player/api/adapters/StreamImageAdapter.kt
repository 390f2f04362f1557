/*
 * Turns a map of metadata Images into a map of StreamImage values with the same keys, replacing
 * each missing resolution URL with an empty string.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.common.Images
import com.valroto.android.video.player.args.ParcelableStreamImage
import com.valroto.android.video.player.args.StreamImage

class StreamImageAdapter {
    /**
     * A null Images, or any null field in it, yields an empty string for that slot. For example,
     * an Images with only hd set gives ("", hd, "", "").
     */
    private fun toStreamImage(images: Images?): StreamImage {
        val fullHdImage = images?.fullHd ?: ""
        val hdImage = images?.hd ?: ""
        val sdImage = images?.sd ?: ""
        val rawImage = images?.raw ?: ""

        return ParcelableStreamImage(
            fullHdImage,
            hdImage,
            sdImage,
            rawImage
        )
    }

    /**
     * Builds and returns a new mutable map with one entry per input key, so an empty input gives
     * an empty map.
     */
    fun convertToStreamImages(streamImages: Map<String, Images>): Map<String, StreamImage> {
        val foxImageMap = mutableMapOf<String, StreamImage>()

        streamImages.forEach { (imageType, images) ->
            foxImageMap[imageType] = toStreamImage(images)
        }

        return foxImageMap
    }
}
