package com.valroto.android.video.player.loaders

import android.view.View
import androidx.lifecycle.q_2

interface ImaAdsLoader : ImaFoxPlayerSettable, q_2 {
    /**
     * Abstract method for injecting the visual portion of IMA ads
     * into the player
     */
    fun injectImaAdUiView(rootView: View)
}
