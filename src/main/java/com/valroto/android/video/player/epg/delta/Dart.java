/*
 * Top of the ad-serving data tree: an "AdServingData" list whose entries each hold a
 * "DeliveryData" list of geo strings. toStreamDart converts every entry, in order, into a
 * ParcelableStreamDart.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamDart;
import com.valroto.android.video.player.args.StreamAdServingDatum;
import com.valroto.android.video.player.args.StreamDart;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Dart {
    public Dart() {

    }

    @SerializedName("AdServingData")
    public List<AdServingDatum> adServingData;

    public StreamDart toStreamDart() {
        ArrayList<StreamAdServingDatum> streamAdServingData = new ArrayList<>();

        // A missing AdServingData key gives an empty list rather than null. Each entry must be
        // non-null.
        if (adServingData != null) {
            for (AdServingDatum adServingDatum : adServingData) {
                streamAdServingData.add(adServingDatum.toStreamAdServingDatum());
            }
        }

        return new ParcelableStreamDart(streamAdServingData);
    }

    public Dart(List<AdServingDatum> adServingData) {
        this.adServingData = adServingData;
    }
}
