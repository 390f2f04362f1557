/*
 * Declares the player contract for Yospace ad sessions on top of EventPlayer: starting VOD
 * playback with its ads, attaching a session handler, and callbacks for ad breaks, live ads and
 * session timeout.
 */
package com.valroto.android.video.player.type

import adsession.YospaceSessionHandler

import com.valroto.android.video.player.FoxExoPlayer
import com.valroto.android.video.player.args.StreamAds

interface YospaceStreamPlayer : EventPlayer {

    fun yospaceVODStartPlayback(vodManifestURL: String, vodAds: StreamAds)
    fun setYospaceSession(yospaceSessionHandler: YospaceSessionHandler)
    fun isLiveAdUIEnabledInPlayer(): Boolean
    fun onSessionTimeout()
    fun getFoxExoPlayer(): FoxExoPlayer?
    fun onLiveAdStart(adIndex: Int, adCount: Int)
    fun onAdBreakStart(adCount: Int)
    fun onAdBreakEnd()
}
