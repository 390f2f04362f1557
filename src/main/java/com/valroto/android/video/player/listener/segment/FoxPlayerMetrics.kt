/*
 * Plain read-only snapshot of playback numbers; the units of position and rates and the format of
 * resolution are not fixed here.
 */
package com.valroto.android.video.player.listener.segment

/**
 * What the player reports to the Segment properties (the members SegmentEventListener gives).
 */
interface FoxPlayerMetrics {
    val position: Int
    val seekPosition: Int
    val bitRate: Int
    val frameRate: Int
    val resolution: String
    val playbackSpeedRate: Float
    val audioOnlyEnabled: Boolean
    val isFullScreen: Boolean
}
