/*
 * Converts the parsed breaks of a pre-play response into a parcelable ads object, calling each
 * Break's own converter in list order.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAds;
import com.valroto.android.video.player.args.StreamBreak;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad breaks of a pre-play response. A null breaks list becomes an empty list of stream breaks.
 */
public class Ads {

    public List<Break> breaks;

    public Ads() {
    }

    public ParcelableStreamAds toStreamAds() {
        List<StreamBreak> streamBreaks = new ArrayList<>();
        // A null breaks list yields an empty list, never null.
        if (breaks != null) {
            for (Break current : breaks) {
                streamBreaks.add(current.toStreamBreak());
            }
        }
        return new ParcelableStreamAds(streamBreaks);
    }
}
