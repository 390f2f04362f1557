/*
 * Abstract Parcelable ImaMediaLoader whose secondary constructor forwards to the no-argument one
 * without storing its arguments.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.os.Parcelable
import com.valroto.android.video.player.loaders.ImaMediaLoader

abstract class ParcelableImaMediaLoader() : Parcelable, ImaMediaLoader {
    constructor(context: Context, imaMediaLoader: ImaMediaLoader) : this()
}
