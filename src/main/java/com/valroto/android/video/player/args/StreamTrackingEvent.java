/*
 * Pairs an event name with its tracking string.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamTrackingEvent carries.
 */
public interface StreamTrackingEvent {
    String getEvent();
    String getTracking();
}
