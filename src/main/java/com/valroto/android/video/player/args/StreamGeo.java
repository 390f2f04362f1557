/*
 * Country and bandwidth as strings; bandwidth comes in two forms, one of them in kbps.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamGeo carries.
 */
public interface StreamGeo {
    String getBandwidth();
    String getBandwidthKbps();
    String getCountry();
}
