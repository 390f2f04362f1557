/*
 * Exposes a single list of ad serving data entries.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Read side of the stream data that ParcelableStreamDart carries.
 */
public interface StreamDart {
    List<StreamAdServingDatum> getAdServingData();
}
