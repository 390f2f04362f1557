package com.valroto.android.video.player.api.ima

import com.valroto.android.video.player.api.ima.loaders.ImaMediaVideoPlayer
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.valroto.android.video.player.type.IFoxPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import java.util.HashMap

class FoxImaVideoStreamPlayer(
    private val playerCallbacks: MutableList<VideoStreamPlayer.VideoStreamPlayerCallback>
) : ImaMediaVideoPlayer {

    override var foxPlayer: IFoxPlayer? = null

    override var loadedUrl: ImaStreamIdLoader.ImaStreamUrlCallback? = null

    override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayer.VideoStreamPlayerCallback) {
        playerCallbacks.add(videoStreamPlayerCallback)
    }

    /**
     * With no foxPlayer attached, progress is reported as position 0 and duration 0.
     */
    override fun getContentProgress(): VideoProgressUpdate {
        val position = foxPlayer?.currentPosition ?: 0L
        val duration = foxPlayer?.currentDuration ?: 0L
        return VideoProgressUpdate(position, duration)
    }

    override fun getVolume(): Int {
        // Always reported as full volume
        return 100
    }

    /**
     * The stream URL is only forwarded to loadedUrl; nothing is loaded here, and the URL is
     * dropped if loadedUrl is null. Subtitles are ignored.
     */
    override fun loadUrl(url: String, subtitles: List<HashMap<String, String>>) {
        loadedUrl?.onSuccess(url)
    }

    override fun onAdBreakEnded() {
        // No use of this feature
    }

    override fun onAdBreakStarted() {
        // No use of this feature
    }

    override fun onAdPeriodEnded() {
        // No use of this feature
    }

    override fun onAdPeriodStarted() {
        // No use of this feature
    }

    /**
     * Fans the text out to every registered callback, in the order they were added.
     */
    override fun onUserTextReceived(userText: String) {
        playerCallbacks.forEach {
            it.onUserTextReceived(userText)
        }
    }

    override fun pause() {
        // No use of this feature
    }

    /**
     * The list is supplied by the caller, so callbacks added or removed here change that shared
     * list.
     */
    override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayer.VideoStreamPlayerCallback) {
        playerCallbacks.remove(videoStreamPlayerCallback)
    }

    override fun resume() {
        // No use of this feature
    }

    /**
     * Seek, pause and resume requests from the ad SDK are ignored, so playback stays under the
     * player's own control.
     */
    override fun seek(position: Long) {
        // No use of this feature
    }
}
