/*
 * Represents a single tracking entry, with a tracking value bound from the JSON key "Tracking" and
 * an event, and converts it to a ParcelableStreamTrackingEvent.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamTrackingEvent;
import com.valroto.android.video.player.args.StreamTrackingEvent;

import com.google.gson.annotations.SerializedName;

public class TrackingEvent {

    @SerializedName("Tracking")
    public String tracking;

    /**
     * Unannotated, so it binds from the JSON key "event".
     */
    public String event;

    public TrackingEvent() {}

    public StreamTrackingEvent toStreamTrackingEvent() {
        return new ParcelableStreamTrackingEvent(
                tracking,
                event
        );
    }

    /**
     * Stores both values as given, nulls included; the no-arg constructor above serves Gson
     * binding.
     */
    public TrackingEvent(String tracking, String event) {
        this.tracking = tracking;
        this.event = event;
    }
}
