/*
 * Declares what a player exposes: current position and duration, ad event dispatch, and adding or
 * removing ExoPlayer MetadataOutput listeners.
 */
package com.valroto.android.video.player

import com.google.android.exoplayer2.metadata.MetadataOutput
import com.valroto.android.video.player.event.FoxAdEvent

interface IFoxPlayer {
    fun getCurrentPosition(): Long
    fun getCurrentDuration(): Long
    fun dispatchAdEvent(adEvent: FoxAdEvent)
    fun addMetadataOutput(metadataOutput: MetadataOutput)
    fun removeMetadataOutput(metadataOutput: MetadataOutput)
}
