/*
 * Binds an extension block of geo, dart and ad-verification lists from JSON and converts it into a
 * StreamExtension, turning each element with that element's own converter.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamExtension;
import com.valroto.android.video.player.args.StreamAdVerification;
import com.valroto.android.video.player.args.StreamDart;
import com.valroto.android.video.player.args.StreamExtension;
import com.valroto.android.video.player.args.StreamGeo;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Extension {

    public List<Geo> geo;
    public List<Dart> dart;

    /**
     * The JSON key is the capitalized "AdVerifications", while geo and dart bind under their field
     * names.
     */
    @SerializedName(value = "AdVerifications")
    public List<AdVerification> adVerifications;

    public Extension() {
    }

    /**
     * Each absent list becomes an empty one, so ParcelableStreamExtension never receives a null
     * list. Element order is kept, and a null element inside a list would throw
     * NullPointerException at its converter call.
     */
    public StreamExtension toStreamExtension() {

        List<StreamGeo> streamGeos = new ArrayList<>();
        if (geo != null) {
            for (Geo current : geo) {
                streamGeos.add(current.toStreamGeo());
            }
        }

        List<StreamDart> streamDarts = new ArrayList<>();
        if (dart != null) {
            for (Dart current : dart) {
                streamDarts.add(current.toStreamDart());
            }
        }

        List<StreamAdVerification> streamAdVerifications = new ArrayList<>();
        if (adVerifications != null) {
            for (AdVerification current : adVerifications) {
                streamAdVerifications.add(current.toStreamAdVerification());
            }
        }

        return new ParcelableStreamExtension(streamGeos, streamDarts, streamAdVerifications);
    }

    public Extension(List<Geo> geo, List<Dart> dart, List<AdVerification> adVerifications) {
        super();
        this.geo = geo;
        this.dart = dart;
        this.adVerifications = adVerifications;
    }
}
