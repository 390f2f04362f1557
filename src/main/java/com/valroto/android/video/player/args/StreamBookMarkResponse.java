package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamBookMarkResponse carries.
 */
public interface StreamBookMarkResponse {
}
