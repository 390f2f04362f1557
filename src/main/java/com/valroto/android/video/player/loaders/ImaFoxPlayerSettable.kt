/*
 * A mutable nullable property, so the player can be set, replaced or cleared.
 */
package com.valroto.android.video.player.loaders

import com.valroto.android.video.player.type.IFoxPlayer

/**
 * An IMA part that the player is handed to.
 */
interface ImaFoxPlayerSettable {
    var foxPlayer: IFoxPlayer?
}
