/*
 * Wraps an ExoPlayer Player so transport commands pass through a session and abstract hooks: next,
 * previous and stop notify the FoxPlayerMediaSession before the wrapped player acts, while play,
 * pause and seeks go only to the subclass hooks onPauseOrUnpause and onSeekTo.
 */
package com.valroto.android.video.playback.player.ext.tv.mediasession

import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player

abstract class FoxPlayerControlDispatcher(private val mediaSession: FoxPlayerMediaSession, val player: Player): ForwardingPlayer(player) {

    override fun next() {
        mediaSession.onNext()
        super.next()
    }

    override fun previous() {
        mediaSession.onPrevious()
        super.previous()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // The wrapped player's play state changes here only if the subclass changes it, and the
        // hook's Boolean result is discarded.
        onPauseOrUnpause(player, playWhenReady)
    }

    // The media session connector's play/pause/seek go through the same rules.
    override fun play() = setPlayWhenReady(true)

    override fun pause() = setPlayWhenReady(false)

    override fun seekTo(positionMs: Long) = seekTo(player.currentMediaItemIndex, positionMs)

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        dispatchSeekTo(player, windowIndex, positionMs)
    }

    fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
        return onSeekTo(player, windowIndex, positionMs)
    }

    override fun stop() {
        // Playback is paused before the session hears of the stop and before the wrapped player's
        // stop runs.
        player.playWhenReady = false
        mediaSession.onStop()
        super.stop()
    }

    abstract fun onSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean
    abstract fun onPauseOrUnpause(player: Player, play: Boolean): Boolean
}
