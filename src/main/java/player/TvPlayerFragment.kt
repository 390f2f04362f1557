/*
 * Extends the SDK's TV player fragment to report its lifecycle and media session to one listener.
 * Start is reported after the base starts, stop before the base stops, and each media session that
 * is set is stored and announced.
 */
package player

import android.os.Bundle
import com.valroto.android.video.playback.player.ext.tv.FoxTVPlayerFragment
import com.valroto.android.video.playback.player.ext.tv.mediasession.FoxPlayerMediaSession
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters

/**
 * The TV app's player: the video SDK's TV player screen (FoxTVPlayer on its parameters' loaders),
 * with the media session the watch screen hands it (the player connects it: play/pause/seek reach
 * the player, stop/next/previous the session's own handlers) and the start/stop reports the watch
 * screen follows.
 */
open class TvPlayerFragment : FoxTVPlayerFragment() {

    /** What the hosting screen hears of this player. */
    interface FoxPlayerStateListener {
        fun onPlayerFragmentStarted()
        fun onPlayerFragmentStopped()
        fun onMediaSessionCreated(mediaSession: FoxPlayerMediaSession?)
    }

    /**
     * A single listener; while it is null events are dropped, and setting it later misses events
     * already passed.
     */
    var foxPlayerStateListener: FoxPlayerStateListener? = null

    var mediaSession: FoxPlayerMediaSession? = null
        private set

    /** Set before the player screen is added: its player connects the session when it plays. */
    override fun setMediaSession(mediaSession: FoxPlayerMediaSession) {
        super.setMediaSession(mediaSession)
        this.mediaSession = mediaSession
        foxPlayerStateListener?.onMediaSessionCreated(mediaSession)
    }

    override fun onStart() {
        super.onStart()
        foxPlayerStateListener?.onPlayerFragmentStarted()
    }

    override fun onStop() {
        // Reported before super.onStop, so the listener hears of it before the base fragment
        // stops.
        foxPlayerStateListener?.onPlayerFragmentStopped()
        super.onStop()
    }

    companion object {
        /**
         * Fills the given fragment's arguments (a plain TvPlayerFragment by default) from the
         * parameters and returns that same fragment.
         */
        fun newInstance(parameters: DefaultPlayerFragmentParameters, fragment: TvPlayerFragment = TvPlayerFragment()) = fragment.apply {
            arguments = Bundle().also {
                // Throws ClassCastException if the play item parameters are not
                // DefaultPlayerFragmentPlayItemParameters.
                addBaseFragmentArgs(it, parameters, parameters.playItemParameters as DefaultPlayerFragmentPlayItemParameters)
            }
        }
    }
}
