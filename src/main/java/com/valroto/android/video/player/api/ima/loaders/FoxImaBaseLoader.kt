/*
 * Builds and wires one set of IMA loaders from the constructor arguments: a stream player, an ads
 * loader and a stream id loader, each created lazily. Reading imaStreamIdLoader first forces
 * imaAdsLoader into existence. Both loaders share the single stream player, and that player shares
 * this object's callback list.
 */
package com.valroto.android.video.player.api.ima.loaders

import android.content.Context
import com.valroto.android.video.player.api.ima.FoxImaVideoStreamPlayer
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaAdsLoader
import com.valroto.android.video.player.args.ParcelableImaStreamIdLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

class FoxImaBaseLoader(

    context: Context,
    sdkFactory: ImaSdkFactory,
    imaAdListeners: FoxImaAdListeners,
    imaAdUiView: FoxImaAdUiView,

    ) {

    /**
     * Starts empty and is handed by reference to the stream player.
     */
    private val playerCallbacks: MutableList<VideoStreamPlayer.VideoStreamPlayerCallback> = mutableListOf()

    private val imaVideoStreamPlayer: ImaMediaVideoPlayer by lazy {
        FoxImaVideoStreamPlayer(playerCallbacks)
    }

    val imaStreamIdLoader: ParcelableImaStreamIdLoader by lazy {
        FoxImaStreamIdLoader(
            imaAdUiView,
            sdkFactory,
            imaVideoStreamPlayer,
            imaAdListeners,
            imaAdsLoader as FoxImaAdsLoader
        )
    }

    val imaAdsLoader: ParcelableImaAdsLoader by lazy {
        FoxImaAdsLoader(
            context, imaAdUiView, sdkFactory, imaVideoStreamPlayer, imaAdListeners
        )
    }

}
