package com.valroto.weather.belsario.startvideo

import tv.belsario.screen.api.messages.VideoInfo

interface BelsarioStartVideoAdapter {
    /**
     * Called to notify receiver app to start a particular video
     *
     * @param videoInfo Information about video playback; contains string identifier to
     * retrieve and play video from OTT source
     * @param positionMs Position to start playback from, in milliseconds
     */
    public fun handleStartVideoRequest(videoInfo: VideoInfo, positionMs:Long)
    /**
     * Reports a failed start back to the sender through a temporary player adapter.
     */
    public fun sendVideoStatusError()
}
