/*
 * Abstract base combining Parcelable with MediaMetadataLoader. Its two-argument constructor
 * delegates to the no-argument one and stores neither argument.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.os.Parcelable
import com.valroto.android.video.player.loaders.MediaMetadataLoader

abstract class ParcelableMediaMetadataLoader : Parcelable, MediaMetadataLoader {

    constructor() : super()
    constructor(context: Context, mediaMetadataLoader: MediaMetadataLoader) : this()
}
