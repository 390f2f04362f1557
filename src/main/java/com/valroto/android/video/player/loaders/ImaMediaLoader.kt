/*
 * Either loader may be null, so callers must check before asking for ads or a stream ID.
 */
package com.valroto.android.video.player.loaders

/**
 * A media loader's IMA (Google DAI) part, handed to the player with the metadata loader's
 * configuration. Its ads loader puts the IMA ad UI into the player's overlay view.
 */
interface ImaMediaLoader {
    val imaAdsLoader: ImaAdsLoader?
    val imaStreamIdLoader: ImaStreamIdLoader?
}
