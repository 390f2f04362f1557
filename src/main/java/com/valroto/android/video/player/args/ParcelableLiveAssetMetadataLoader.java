/*
 * Abstract base joining Parcelable with LiveAssetMetadataLoader, so an implementation can be put
 * in a Bundle.
 */
package com.valroto.android.video.player.args;

import android.os.Parcelable;

import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;

public abstract class ParcelableLiveAssetMetadataLoader implements Parcelable, LiveAssetMetadataLoader {
}
