/*
 * Middle level of the Dart ad-serving tree. It holds the "DeliveryData" list and converts it,
 * element by element, into a ParcelableStreamAdServingDatum.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdServingDatum;
import com.valroto.android.video.player.args.StreamAdServingDatum;
import com.valroto.android.video.player.args.StreamDeliveryDatum;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdServingDatum {
    public AdServingDatum() {

    }

    @SerializedName("DeliveryData")
    public List<DeliveryDatum> deliveryData;

    public StreamAdServingDatum toStreamAdServingDatum() {
        // Conversion keeps the list order. A null list, as when the key is absent, becomes an
        // empty list. Each element must be non-null, since toStreamDeliveryDatum is called on it.
        List<StreamDeliveryDatum> streamDeliveryData = new ArrayList<>();
        if (deliveryData != null) {
            for (DeliveryDatum deliveryDatum : deliveryData) {
                streamDeliveryData.add(deliveryDatum.toStreamDeliveryDatum());
            }
        }

        return new ParcelableStreamAdServingDatum(streamDeliveryData);
    }

    public AdServingDatum(List<DeliveryDatum> deliveryData) {
        this.deliveryData = deliveryData;
    }
}
