/*
 * Exposes one value, the DMA code, as a string.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamLocation carries.
 */
public interface StreamLocation {
    String getDma();
}
