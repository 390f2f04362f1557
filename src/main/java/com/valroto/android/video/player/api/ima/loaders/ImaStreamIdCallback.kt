/*
 * Declares a mutable, nullable slot for the IMA stream ID callback.
 */
package com.valroto.android.video.player.api.ima.loaders

import com.valroto.android.video.player.loaders.ImaStreamIdLoader

interface ImaStreamIdCallback {
    var imaStreamIdCallback: ImaStreamIdLoader.ImaStreamIdCallback?
}
