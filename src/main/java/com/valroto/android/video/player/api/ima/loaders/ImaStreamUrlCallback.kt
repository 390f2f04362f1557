/*
 * Declares a mutable, nullable slot for the IMA stream URL callback.
 */
package com.valroto.android.video.player.api.ima.loaders

import com.valroto.android.video.player.loaders.ImaStreamIdLoader

interface ImaStreamUrlCallback {
    var imaStreamUrlCallback: ImaStreamIdLoader.ImaStreamUrlCallback?
}
