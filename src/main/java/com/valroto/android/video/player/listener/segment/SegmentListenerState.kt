package com.valroto.android.video.player.listener.segment

interface SegmentListenerState {
    /**
     * Each flag is nullable, so callers must handle an unknown state separately from false.
     */
    fun isContinuous(): Boolean?
    fun isAutoplay(): Boolean?
    fun isRestart(): Boolean?
    fun isResume(): Boolean?
}
