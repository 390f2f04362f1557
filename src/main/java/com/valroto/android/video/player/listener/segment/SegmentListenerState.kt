/*
 * Read-only playback flags that each AnalyticRequest can read from the listener.
 */
package com.valroto.android.video.player.listener.segment

interface SegmentListenerState {
    val isContinuous: Boolean?
    val isAutoplay: Boolean?
    val isRestart: Boolean?
    val isResume: Boolean?
}
