/*
 * Combines IMA's VideoStreamPlayer with the metadata callback and the player-settable interface
 * into one type. It adds a mutable, nullable loadedUrl slot that a loader can set and later clear.
 */
package com.valroto.android.video.player.api.ima.loaders

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.valroto.android.video.player.loaders.ImaFoxPlayerSettable
import com.valroto.android.video.player.loaders.ImaStreamIdLoader

/**
 * The IMA video stream player the loaders share: it takes the stream's user text and hands a
 * loaded stream URL on to [loadedUrl].
 */
interface ImaMediaVideoPlayer : VideoStreamPlayer, ImaMetadataCallback, ImaFoxPlayerSettable {
    var loadedUrl: ImaStreamIdLoader.ImaStreamUrlCallback?
}
