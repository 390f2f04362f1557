/*
 * A companion ad's slot, creative, MIME type, API framework and tracking events. Its sizes,
 * expanded sizes and duration are nullable Integers.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamCompanion carries.
 */
public interface StreamCompanion {
    String getAdSlotId();
    String getApiFramework();
    String getCreative();
    Integer getDuration();
    StreamEvents getEvents();
    Integer getExpandedHeight();
    Integer getExpandedWidth();
    Integer getHeight();
    String getMimeType();
    Integer getWidth();
}
