/*
 * Nullable Integer sizes with a URL prefix; bw and bh are the box size.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamThumb carries.
 */
public interface StreamThumb {
    Integer getBh();
    Integer getBw();
    Integer getHeight();
    String getPrefix();
    Integer getWidth();
}
