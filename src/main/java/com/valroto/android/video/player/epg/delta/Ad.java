/*
 * Holds one ad creative as parsed from JSON and converts it into a StreamAd. toStreamAd first
 * converts each nested Extension and Companion into its stream form. It then maps the optional
 * FwParameters and Events objects and hands everything to ParcelableStreamAd. The nested types
 * supply their own conversion methods.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAd;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamCompanion;
import com.valroto.android.video.player.args.StreamExtension;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Ad {
    public Ad() {

    }

    @SerializedName("mimeType")
    public String mimeType;
    public String apiFramework;
    @SerializedName("fw_parameters")
    public FwParameters fwParameters;
    @SerializedName("creative_id")
    public String creativeId;
    public java.util.List<Companion> companions;
    public String creative;
    @SerializedName("extensions")
    public java.util.List<Extension> extensions;
    /**
     * duration is a boxed Double, so it stays null when the JSON omits it.
     */
    public Double duration;
    @SerializedName("ad_id")
    public String adId;
    public Events events;

    public StreamAd toStreamAd() {

        // A null extensions or companions list yields a new empty list, as an empty source list
        // does. The StreamAd side therefore never receives null for either list.
        List<StreamExtension> extensions1 = new java.util.ArrayList<>();
        if (this.extensions != null)
            for (Extension extension : this.extensions) {
                extensions1.add(extension.toStreamExtension());
            }

        List<StreamCompanion> companions1 = new java.util.ArrayList<>();
        if (this.companions != null)
            for (Companion companion : this.companions) {
                companions1.add(companion.toStreamCompanion());
            }

        // Unlike the two lists, a missing fw_parameters or events object is passed on as null. The
        // arguments are positional, so their order must match the ParcelableStreamAd constructor's
        // parameters.
        return new ParcelableStreamAd(
                mimeType,
                apiFramework,
                fwParameters != null ? fwParameters.toFwParameters() : null,
                creativeId,
                companions1,
                creative,
                extensions1,
                duration,
                adId,
                events != null ? events.toStreamEvents() : null);
    }

    public Ad(String mimeType, String apiFramework, FwParameters fwParameters, String creativeId, java.util.List<Companion> companions, String creative, java.util.List<Extension> extensions, Double duration, String adId, Events events) {
        this.mimeType = mimeType;
        this.apiFramework = apiFramework;
        this.fwParameters = fwParameters;
        this.creativeId = creativeId;
        this.companions = companions;
        this.creative = creative;
        this.extensions = extensions;
        this.duration = duration;
        this.adId = adId;
        this.events = events;
    }
}
