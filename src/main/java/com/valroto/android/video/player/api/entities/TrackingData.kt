/*
 * Carries optional tracking labels for a playback session, all nullable strings defaulting to
 * null, and offers a way to drop an instance that holds no identifying values.
 */
package com.valroto.android.video.player.api.entities

data class TrackingData(
        val appPlatform: String? = null,
        val partner: String? = null,
        val channel: String? = null,
        val mediaSourceId: String? = null,
        val name: String? = null,
        val playbackSessionId: String? = null,
        val cdn: String? = null,
        val region: String? = null,
        val maxRes: String? = null,
        val contentType: String? = null,
        val streamPlatform: String? = null,
        val streamType: String? = null,
        val network: String? = null,
        val seriesName: String? = null,
        val assetId: String? = null
) {
    // Null when none of the first five identifying fields is set.
    fun getOrNull(): TrackingData? = takeUnless {
        // Only these five fields decide emptiness, so an instance with just region or assetId set
        // still yields null.
        appPlatform == null &&
                partner == null &&
                channel == null &&
                mediaSourceId == null &&
                name == null
    }
}
