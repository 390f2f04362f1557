package com.valroto.android.video.player.loaders

import android.view.View
import androidx.lifecycle.LifecycleObserver

interface ImaAdsLoader : ImaFoxPlayerSettable, LifecycleObserver {
    /**
     * Abstract method for injecting the visual portion of IMA ads
     * into the player
     */
    fun injectImaAdUiView(rootView: View)
}
