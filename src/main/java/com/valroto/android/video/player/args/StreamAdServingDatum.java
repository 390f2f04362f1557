/*
 * Exposes only the delivery data list, and each entry in it carries geo data.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Read side of the stream data that ParcelableStreamAdServingDatum carries.
 */
public interface StreamAdServingDatum {
    List<StreamDeliveryDatum> getDeliveryData();
}
