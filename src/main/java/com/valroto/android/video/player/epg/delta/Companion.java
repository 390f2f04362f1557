/*
 * Holds one companion creative shown beside an ad, parsed from JSON. It converts it field for
 * field into a StreamCompanion through ParcelableStreamCompanion. Its optional Events are
 * converted with their own toStreamEvents.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamCompanion;
import com.valroto.android.video.player.args.StreamCompanion;

import com.google.gson.annotations.SerializedName;

public class Companion {
    public Companion() {

    }

    @SerializedName("mimeType")
    public String mimeType;
    @SerializedName("expandedHeight")
    public Integer expandedHeight;
    @SerializedName("expandedWidth")
    public Integer expandedWidth;
    /**
     * The sizes and the duration are boxed Integers, so absent keys stay null instead of becoming
     * 0.
     */
    public Integer height;
    public Integer width;
    /**
     * The JSON key spells ID in capitals ("adSlotID"), and the annotation maps it onto the
     * differently cased field.
     */
    @SerializedName("adSlotID")
    public String adSlotId;
    public Integer duration;
    public String apiFramework;
    public String creative;
    public Events events;

    public StreamCompanion toStreamCompanion() {
        // A missing events object is passed on as null. The other values go across unchanged, in
        // positional order.
        return new ParcelableStreamCompanion(
                mimeType,
                expandedHeight,
                expandedWidth,
                height,
                width,
                adSlotId,
                duration,
                apiFramework,
                creative,
                events != null ? events.toStreamEvents() : null);
    }


    public Companion(String mimeType, Integer expandedHeight, Integer expandedWidth, Integer height, Integer width, String adSlotId, Integer duration, String apiFramework, String creative, Events events) {
        this.mimeType = mimeType;
        this.expandedHeight = expandedHeight;
        this.expandedWidth = expandedWidth;
        this.height = height;
        this.width = width;
        this.adSlotId = adSlotId;
        this.duration = duration;
        this.apiFramework = apiFramework;
        this.creative = creative;
        this.events = events;
    }
}
