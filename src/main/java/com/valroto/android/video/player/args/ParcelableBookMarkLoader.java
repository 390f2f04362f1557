package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.BookMarkLoader;

/**
 * A BookMarkLoader that can be handed to the player fragment in its arguments.
 */
public abstract class ParcelableBookMarkLoader implements Parcelable, BookMarkLoader {
}
