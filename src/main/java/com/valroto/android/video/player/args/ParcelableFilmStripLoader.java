package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.FilmStripLoader;

/**
 * A FilmStripLoader that can be handed to the player fragment in its arguments.
 */
public abstract class ParcelableFilmStripLoader implements Parcelable, FilmStripLoader {
}
