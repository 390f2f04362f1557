package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcelable;

import com.valroto.android.video.player.ext.cast.CastResumeLoader;

/**
 * A cast resume loader that can travel in the player's arguments.
 */
public abstract class ParcelableCastResumeLoader implements CastResumeLoader, Parcelable {
}
