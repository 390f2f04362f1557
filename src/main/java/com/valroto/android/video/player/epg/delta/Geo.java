/*
 * Binds one geo entry from JSON under the capitalized keys "Country", "Bandwidth" and
 * "BandwidthKbps", and converts it into a StreamGeo.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamGeo;
import com.valroto.android.video.player.args.StreamGeo;

import com.google.gson.annotations.SerializedName;

public class Geo {

    @SerializedName(value = "Country")
    public String country;
    @SerializedName(value = "Bandwidth")
    public String bandwidth;
    @SerializedName(value = "BandwidthKbps")
    public String bandwidthKbps;

    public Geo() {
    }

    /**
     * All three values are passed exactly as stored, nulls included, with no numeric parsing of
     * the bandwidth strings.
     */
    public StreamGeo toStreamGeo() {
        return new ParcelableStreamGeo(country, bandwidth, bandwidthKbps);
    }

    public Geo(String country, String bandwidth, String bandwidthKbps) {
        super();
        this.country = country;
        this.bandwidth = bandwidth;
        this.bandwidthKbps = bandwidthKbps;
    }
}
