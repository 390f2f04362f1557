/*
 * Abstract Parcelable ImaStreamIdLoader whose secondary constructor forwards to the no-argument
 * one without storing its arguments.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.os.Parcelable
import com.valroto.android.video.player.loaders.ImaStreamIdLoader

abstract class ParcelableImaStreamIdLoader() : Parcelable, ImaStreamIdLoader {
    constructor(context: Context, imaMediaStreamIdLoader: ImaStreamIdLoader) : this()
}
