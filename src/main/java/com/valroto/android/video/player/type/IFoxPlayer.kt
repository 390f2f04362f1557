/*
 * Declares the player contract layered on EventPlayer: queries for live DVR state, duration,
 * position and live-window timing, plus audio track selection, mute state, registration of
 * ExoPlayer metadata outputs and an ad tag parameter listener.
 */
package com.valroto.android.video.player.type

import com.google.android.exoplayer2.metadata.MetadataOutput

import com.valroto.android.video.player.FoxPlayer

interface IFoxPlayer : EventPlayer {

    fun streamIsLiveDvr(): Boolean
    fun getDuration(): Long
    val currentPosition: Long
    val currentDuration: Long
    fun setAudioTrack(audioTrackIndex: Int)
    fun getLiveCurrentPlaybackAbsolutePosDiffFromProgramEndTimeMs(): Long
    fun getWindowStartTimeInMs(): Long
    fun isMuted(): Boolean
    fun removeMetadataOutput(metadataOutput: MetadataOutput)
    fun addMetadataOutput(metadataOutput: MetadataOutput)
    fun setOnUpdateAdTagParameterListener(onUpdateAdTagParametersListener: FoxPlayer.OnUpdateAdTagParametersListener)
}
