@file:JvmName("ConvivaUtilsKt")

package com.valroto.android.video.player.listener.conviva

import com.valroto.android.video.player.loaders.MediaMetadataLoader

// Maps a stream type to Conviva's isLive value; "Unknown" when the type is missing or unmapped
internal fun MediaMetadataLoader.Configuration.StreamType?.isLive(): Any {
    // Returns Any because Conviva receives a Boolean for known types and the string "Unknown"
    // otherwise, including a null receiver.
    return when (this) {
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE,
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART,
            -> true
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD,
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP,
            -> false
        else -> "Unknown"

    }
}
