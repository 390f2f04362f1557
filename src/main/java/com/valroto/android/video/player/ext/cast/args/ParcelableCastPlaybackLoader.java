package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcelable;

import com.valroto.android.video.player.ext.cast.CastPlaybackLoader;

/**
 * A cast playback loader that can travel in the player's arguments.
 */
public abstract class ParcelableCastPlaybackLoader implements CastPlaybackLoader, Parcelable {
}
