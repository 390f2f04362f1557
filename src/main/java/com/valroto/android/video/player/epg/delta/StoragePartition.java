/*
 * Copies a storage URL and its range into a parcelable partition.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamStoragePartition;
import com.valroto.android.video.player.args.StreamStoragePartition;

/**
 * Where one time range of an asset is stored.
 */
public class StoragePartition {

    public String url;
    /**
     * These are primitive longs, so they are never null, and a freshly built instance holds 0 for
     * both.
     */
    public long start;
    public long end;

    public StoragePartition() {
    }

    public StreamStoragePartition toStreamStoragePartition() {
        return new ParcelableStreamStoragePartition(url, start, end);
    }
}
