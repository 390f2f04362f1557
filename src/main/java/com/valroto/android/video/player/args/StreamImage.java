/*
 * Four strings of one image, one per size: FHD, HD, SD and raw.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamImage carries.
 */
public interface StreamImage {
    String getFHD();
    String getHD();
    String getRaw();
    String getSD();
}
