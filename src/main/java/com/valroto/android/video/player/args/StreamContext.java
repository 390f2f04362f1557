/*
 * Ip and time zone are strings; location is a nested StreamLocation object.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamContext carries.
 */
public interface StreamContext {
    String getIp();
    StreamLocation getLocation();
    String getTimeZone();
}
