/*
 * Gives the breaks list with its ad and break counts, and a JSON form through toJson.
 */
package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Read side of the stream data that ParcelableStreamAds carries.
 */
public interface StreamAds {
    int getAdSize();
    int getBreakSize();
    List<StreamBreak> getBreaks();
    String toJson();
}
