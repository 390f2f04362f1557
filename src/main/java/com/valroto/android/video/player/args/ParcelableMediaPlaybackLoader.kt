/*
 * Abstract base combining Parcelable with MediaPlaybackLoader. Its two-argument constructor
 * delegates to the no-argument one and stores neither argument.
 */
package com.valroto.android.video.player.args

import android.content.Context
import android.os.Parcelable
import com.valroto.android.video.player.loaders.MediaPlaybackLoader

abstract class ParcelableMediaPlaybackLoader : Parcelable, MediaPlaybackLoader {

    constructor() : super()
    constructor(context: Context, mediaPlaybackLoader: MediaPlaybackLoader) : this()
}
