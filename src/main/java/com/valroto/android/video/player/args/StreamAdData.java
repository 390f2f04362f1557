package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamAdData carries.
 */
public interface StreamAdData {
}
