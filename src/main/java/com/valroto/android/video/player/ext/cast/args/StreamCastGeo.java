/*
 * Two primitive doubles, so neither value can ever be null or absent.
 */
package com.valroto.android.video.player.ext.cast.args;

/**
 * The sender's location handed to the cast receiver.
 */
public interface StreamCastGeo {
    double getGeoLatitude();

    double getGeoLongitude();
}
