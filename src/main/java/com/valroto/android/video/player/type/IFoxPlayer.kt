package com.valroto.android.video.player.type

import metadata.MetadataReceiver

import com.valroto.android.video.player.FoxPlayer

/**
 * Player surface for live DVR position, audio tracks, metadata receivers and ad tag parameter
 * updates.
 */
interface IFoxPlayer : EventPlayer {

    fun streamIsLiveDvr(): Boolean
    fun getDuration(): Long
    val currentPosition: Long
    val currentDuration: Long
    fun setAudioTrack(audioTrackIndex: Int)
    fun getLiveCurrentPlaybackAbsolutePosDiffFromProgramEndTimeMs(): Long
    fun getWindowStartTimeInMs(): Long
    fun isMuted(): Boolean
    fun removeMetadataOutput(metadataOutput: MetadataReceiver)
    fun addMetadataOutput(metadataOutput: MetadataReceiver)
    fun setOnUpdateAdTagParameterListener(onUpdateAdTagParametersListener: FoxPlayer.OnUpdateAdTagParametersListener)
}
