/*
 * Names player states from pre-load through playing and pausing to done and closed.
 */
package com.valroto.android.video.player.listener.segment

enum class VideoPlayerState {
    PRE_LOADED,
    LOADED,
    BUFFERING,
    PLAYING,
    PAUSED,
    DONE,
    CLOSED,
}
