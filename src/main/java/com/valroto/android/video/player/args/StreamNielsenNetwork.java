/*
 * Three strings per network entry: the network, its client id and its sub-brand.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamNielsenNetwork carries.
 */
public interface StreamNielsenNetwork {
    String getNetwork();
    String getNielsenClientId();
    String getNielsenSubBrand();
}
