/*
 * Tracking data holds a user id, a context and properties, and turns itself into JSON.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamTrackingData carries.
 */
public interface StreamTrackingData {
    StreamContext getContext();
    StreamProperties getProperties();
    String getUserId();
    String toJson();
}
