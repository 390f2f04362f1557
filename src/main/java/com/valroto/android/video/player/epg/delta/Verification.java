/*
 * Binds one verification entry from JSON, with the keys "JavaScriptResource", "TrackingEvents" and
 * "VerificationParameters" and the unannotated browserOptional and apiFramework. Its TrackingEvent
 * list is converted along with the other fields into a ParcelableStreamVerification.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamVerification;
import com.valroto.android.video.player.args.StreamTrackingEvent;
import com.valroto.android.video.player.args.StreamVerification;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Verification {

    /**
     * A primitive, so it reads false when the JSON omits the key.
     */
    public boolean browserOptional;

    /**
     * Unannotated, so it binds from the JSON key "apiFramework".
     */
    public String apiFramework;

    @SerializedName("JavaScriptResource")
    public String javaScriptResource;

    @SerializedName("TrackingEvents")
    public List<TrackingEvent> trackingEvents;

    @SerializedName("VerificationParameters")
    public String verificationParameters;

    public Verification() {}

    /**
     * A null trackingEvents list becomes an empty list; otherwise each event is converted through
     * toStreamTrackingEvent and keeps its order.
     */
    public StreamVerification toStreamVerification() {
        final List<StreamTrackingEvent> ste = new ArrayList<>();
        if (null != trackingEvents) {
            for (TrackingEvent e : trackingEvents) {
                ste.add(e.toStreamTrackingEvent());
            }
        }
        return new ParcelableStreamVerification(
                browserOptional,
                apiFramework,
                javaScriptResource,
                ste,
                verificationParameters
        );
    }

    /**
     * Stores all values as given, including a null event list, which toStreamVerification later
     * turns into an empty list.
     */
    public Verification(boolean browserOptional, String apiFramework, String javaScriptResource, List<TrackingEvent> trackingEvents, String verificationParameters) {
        this.browserOptional = browserOptional;
        this.apiFramework = apiFramework;
        this.javaScriptResource = javaScriptResource;
        this.trackingEvents = trackingEvents;
        this.verificationParameters = verificationParameters;
    }
}
