/*
 * Two image URLs: the key art and the network logo.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamCurtainRiser carries.
 */
public interface StreamCurtainRiser {
    String getKeyArtImageUrl();
    String getNetworkLogoImageUrl();
}
