/*
 * A URL with the start and end of its range as long values.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamStoragePartition carries.
 */
public interface StreamStoragePartition {
    long getEnd();
    long getStart();
    String getUrl();
}
