/*
 * Carries the timing data of one ad slot, read from snake_case JSON keys. It copies the three
 * values unchanged into a ParcelableStreamAdListMetum.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdListMetum;
import com.valroto.android.video.player.args.StreamAdListMetum;

import com.google.gson.annotations.SerializedName;

public class AdListMetum {
    public AdListMetum() {

    }

    /**
     * The two durations are boxed Integers, so an absent key leaves null rather than 0. The start
     * time stays an unparsed string.
     */
    @SerializedName("scte_ad_duration")
    public Integer scteAdDuration;
    @SerializedName("ad_start_time_utc")
    public String adStartTimeUtc;
    @SerializedName("actual_ad_duration")
    public Integer actualAdDuration;

    public StreamAdListMetum toStreamAdListMetum() {
        return new ParcelableStreamAdListMetum(scteAdDuration, adStartTimeUtc, actualAdDuration);
    }

    public AdListMetum(Integer scteAdDuration, String adStartTimeUtc, Integer actualAdDuration) {
        this.scteAdDuration = scteAdDuration;
        this.adStartTimeUtc = adStartTimeUtc;
        this.actualAdDuration = actualAdDuration;
    }
}
