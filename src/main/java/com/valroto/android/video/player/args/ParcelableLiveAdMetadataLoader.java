/*
 * Abstract base joining Parcelable with LiveAdMetadataLoader, so an implementation fits in a
 * Bundle.
 */
package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.LiveAdMetadataLoader;

public abstract class ParcelableLiveAdMetadataLoader implements Parcelable, LiveAdMetadataLoader {
}
