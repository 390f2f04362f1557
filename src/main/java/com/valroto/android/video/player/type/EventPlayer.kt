/*
 * Ad and slate events arrive as FoxAdEvent through a single dispatch method.
 */
package com.valroto.android.video.player.type

import com.valroto.android.video.player.event.FoxAdEvent

/**
 * A player that the ad SDK glue (IMA's `IFoxPlayer`, Yospace's `YospaceStreamPlayer`) hands its
 * ad and slate events to, and tells when ExoPlayer is ready.
 */
interface EventPlayer {
    fun dispatchAdEvent(adEvent: FoxAdEvent)
}
