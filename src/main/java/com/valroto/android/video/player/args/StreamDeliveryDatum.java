/*
 * Holds a single value: the geo data as a string.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamDeliveryDatum carries.
 */
public interface StreamDeliveryDatum {
    String getGeoData();
}
