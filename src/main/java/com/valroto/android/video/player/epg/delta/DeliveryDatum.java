/*
 * Leaf of the Dart ad-serving tree. It carries the "GeoData" string as parsed and wraps it
 * unchanged, null included, in a ParcelableStreamDeliveryDatum.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamDeliveryDatum;
import com.valroto.android.video.player.args.StreamDeliveryDatum;

import com.google.gson.annotations.SerializedName;

public class DeliveryDatum {
    public DeliveryDatum() {

    }

    @SerializedName("GeoData")
    public String geoData;

    public StreamDeliveryDatum toStreamDeliveryDatum() {
        return new ParcelableStreamDeliveryDatum(geoData);
    }

    public DeliveryDatum(String geoData) {
        this.geoData = geoData;
    }
}
