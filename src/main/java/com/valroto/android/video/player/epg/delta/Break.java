/*
 * Holds one ad break parsed from JSON, together with its ads, and converts it into a StreamBreak.
 * Each Ad is converted through toStreamAd, and the scalar fields are passed in constructor order
 * to ParcelableStreamBreak.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamBreak;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;

import java.util.ArrayList;
import java.util.List;

public class Break {
    public Break() {

    }

    public String breakId;
    public List<Ad> ads;
    /**
     * The numeric fields are primitive doubles, so a key missing from the JSON leaves 0.0 rather
     * than null. This applies, for example, to breakEnd or timeOffset.
     */
    public double duration;
    public double height;
    public double width;
    public double timeOffset;
    public String position;
    public String type;
    public double breakEnd;

    public StreamBreak toStreamBreak() {
        List<StreamAd> ads1 = new java.util.ArrayList<>();

        // A null ads list gives an empty list, and the order of the ads is kept.
        if (ads != null)
            for (Ad ad : ads) {
                ads1.add(ad.toStreamAd());
            }

        return new ParcelableStreamBreak(breakId, ads1, duration, height, width, timeOffset, position, type, breakEnd);
    }

    public Break(String breakId, List<Ad> ads, double duration, double height, double width, double timeOffset, String position, String type, double breakEnd) {
        this.breakId = breakId;
        this.ads = ads;
        this.duration = duration;
        this.height = height;
        this.width = width;
        this.timeOffset = timeOffset;
        this.position = position;
        this.type = type;
        this.breakEnd = breakEnd;
    }
}
