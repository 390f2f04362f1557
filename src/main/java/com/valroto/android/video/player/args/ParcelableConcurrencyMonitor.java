package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.ConcurrencyMonitor;

/**
 * A ConcurrencyMonitor that can be handed to the player fragment in its arguments.
 */
public abstract class ParcelableConcurrencyMonitor implements Parcelable, ConcurrencyMonitor {
}
