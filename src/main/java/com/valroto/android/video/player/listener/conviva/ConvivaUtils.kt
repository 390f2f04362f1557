/*
 * Builds the content metadata map sent to Conviva from a stream's tracking properties and the
 * app's version. Fields are written into a mutable map through two private extension helpers. The
 * result is copied into a new HashMap for the caller.
 */
package com.valroto.android.video.player.listener.conviva

import com.valroto.android.video.player.args.StreamMedia

import java.util.HashMap

// Object for utility functions related to Conviva
internal object ConvivaUtils {

    // Default constant values
    private const val EXOPLAYER = "ExoPlayer"
    const val CONVIVA_CONSTANTS_VALUE_LENGTH_LIMIT = 256
    const val MODULE_CONSOLE_LOGGER_SUFFIX = "Conviva"

    // Function to generate content information map for Conviva
    @JvmStatic
    fun generateContentInfo(applicationInfo: ApplicationInfo, streamMedia: StreamMedia?): HashMap<String, Any?> {
        // Stays empty when streamMedia, its trackingData or its properties is null, so the
        // returned HashMap can be empty.
        val contentMetadataMap = mutableMapOf<String, Any?>()

        // Inside apply, unqualified names such as appName, cdn and region resolve to members of
        // the properties object first.
        streamMedia?.trackingData?.properties?.apply {
            val playerVersion = ConvivaEventHelper.getFormattedVersionName("5.9.30.3-release")

            // Map properties to Conviva content metadataMap
            contentMetadataMap.putAll(
                "appName" to appName,
                "appVersion" to (applicationInfo.appVersion ?: ""),
                "Conviva.assetName" to assetName,
                "contentType" to contentType,
                "Conviva.defaultResource" to (cdn ?: ""),
                "drm" to (drm ?: "NA"),
                "Conviva.isLive" to isLive,
                "localStation" to localStation,
                "Conviva.playerName" to platform,
                "playerVersion" to playerVersion,
                "Conviva.viewerId" to (viewerId ?: ""),
                "Conviva.framework" to EXOPLAYER,
                "Conviva.frameworkVersion" to "2.19.1",
                "region" to (region ?: "NA"),
                "partner" to streamMedia.partner,
            )

            // Unlike the pairs above, which may store null values, channel is left out entirely
            // when network is null.
            contentMetadataMap.putIfNonNull("channel", network)
        }

        // Copy and return the HashMap
        return HashMap(contentMetadataMap)
    }

    /**
     * Pairs are assigned in order, so a later pair with the same key overwrites an earlier one.
     */
    private fun <K, V> MutableMap<K, V>.putAll(vararg pairs: Pair<K, V>) {
        pairs.forEach { (key, value) -> this[key] = value }
    }

    /**
     * Example: a null value leaves the map unchanged, including any value already stored under
     * that key.
     */
    private fun <K, V> MutableMap<K, V>.putIfNonNull(key: K, value: V?) {
        if (value != null) this[key] = value
    }
}
