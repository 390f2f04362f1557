/*
 * Each parsed entry becomes a parcelable network record holding the same three strings, passed as
 * network, client id, sub-brand; null fields pass through unchanged.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamNielsenNetwork;

/**
 * One entry of the Nielsen network id list (JSON keys lower case with underscores).
 */
public class NielsenNetwork {

    public String network;
    public String nielsenClientId;
    public String nielsenSubBrand;

    public NielsenNetwork() {
    }

    public StreamNielsenNetwork toStreamNielsenNetwork() {
        return new ParcelableStreamNielsenNetwork(network, nielsenClientId, nielsenSubBrand);
    }
}
