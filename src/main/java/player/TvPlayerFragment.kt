package player

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.playback.player.ext.tv.mediasession.FoxPlayerMediaSession
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters

/**
 * The TV app's player: the video SDK's player screen (FoxPlayer on its parameters' loaders), with
 * the media session the watch screen hands it and the start/stop reports the watch screen follows.
 * The SDK's TV player screen (FoxTVPlayerFragment, leanback) is not in the build yet, so this runs
 * on the SDK's other player screen.
 */
open class TvPlayerFragment : FoxPlayerFragment() {

    /** What the hosting screen hears of this player. */
    interface FoxPlayerStateListener {
        fun onPlayerFragmentStarted()
        fun onPlayerFragmentStopped()
        fun onMediaSessionCreated(mediaSession: FoxPlayerMediaSession?)
    }

    var foxPlayerStateListener: FoxPlayerStateListener? = null

    var mediaSession: FoxPlayerMediaSession? = null
        private set

    val currentPosition: Long get() = foxPlayer?.currentPosition ?: 0L
    val duration: Long get() = foxPlayer?.exoPlayer?.duration ?: 0L
    val contentPosition: Long get() = foxPlayer?.exoPlayer?.contentPosition ?: 0L
    val isClosedCaptioning: Boolean get() = foxPlayer?.isClosedCaptioning ?: false

    /**
     * The session's transport controls drive this player; its stop, next and previous go to the
     * session's own handlers.
     */
    fun setMediaSession(mediaSession: FoxPlayerMediaSession) {
        this.mediaSession?.release()
        this.mediaSession = mediaSession
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() { foxPlayer?.exoPlayer?.playWhenReady = true }
            override fun onPause() { foxPlayer?.exoPlayer?.playWhenReady = false }
            override fun onSeekTo(pos: Long) { foxPlayer?.exoPlayer?.seekTo(pos) }
            override fun onSkipToNext() = mediaSession.onNext()
            override fun onSkipToPrevious() = mediaSession.onPrevious()
            override fun onStop() {
                foxPlayer?.exoPlayer?.playWhenReady = false
                mediaSession.onStop()
            }
        })
        foxPlayerStateListener?.onMediaSessionCreated(mediaSession)
    }

    override fun onStart() {
        super.onStart()
        mediaSession?.isActive = true
        foxPlayerStateListener?.onPlayerFragmentStarted()
    }

    override fun onStop() {
        mediaSession?.isActive = false
        foxPlayerStateListener?.onPlayerFragmentStopped()
        super.onStop()
    }

    override fun onDestroy() {
        mediaSession?.release()
        mediaSession = null
        super.onDestroy()
    }

    companion object {
        fun newInstance(parameters: DefaultPlayerFragmentParameters, fragment: TvPlayerFragment = TvPlayerFragment()) = fragment.apply {
            arguments = Bundle().also {
                addBaseFragmentArgs(it, parameters, parameters.playItemParameters as DefaultPlayerFragmentPlayItemParameters)
            }
        }
    }
}
