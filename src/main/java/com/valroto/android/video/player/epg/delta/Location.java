/*
 * Wraps the single DMA string and copies it into a parcelable StreamLocation when the tracking
 * context is converted.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamLocation;
import com.valroto.android.video.player.args.StreamLocation;

/**
 * Location of the tracking context (the DMA code).
 */
public class Location {

    public String dma;

    public Location() {
    }

    public StreamLocation toStreamLocation() {
        return new ParcelableStreamLocation(dma);
    }
}
