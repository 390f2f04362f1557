package com.valroto.android.video.player

import metadata.MetadataOutput

/**
 * Player contract for ad event dispatch, playback position and duration, and metadata listener
 * registration.
 */
interface IFoxPlayer {
    fun getCurrentPosition(): Long
    fun getCurrentDuration(): Long
    fun dispatchAdEvent(adEvent: FoxAdEvent)
    fun addMetadataOutput(metadataOutput: MetadataOutput)
    fun removeMetadataOutput(metadataOutput: MetadataOutput)
}
