/*
 * Wraps the JSON "AdVerifications" array of VASTAdVerification entries. It converts the array into
 * a StreamAdVerification backed by ParcelableStreamAdVerification.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAdVerification;
import com.valroto.android.video.player.args.StreamAdVerification;
import com.valroto.android.video.player.args.StreamVASTAdVerification;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdVerification {
    public AdVerification() {

    }

    @SerializedName("AdVerifications")
    public List<VASTAdVerification> adVerifications;

    public StreamAdVerification toStreamAdVerification() {
        // Each entry is converted through its own toStreamVASTAdVerification, in source order. A
        // missing array yields an empty list rather than null. Every entry must be non-null,
        // because the method is called on each one.
        ArrayList<StreamVASTAdVerification> adVerificationList = new ArrayList<>();

        if (adVerifications != null) {
            for (VASTAdVerification ad : adVerifications) {
                adVerificationList.add(ad.toStreamVASTAdVerification());
            }
        }

        return new ParcelableStreamAdVerification(adVerificationList);
    }

    public AdVerification(List<VASTAdVerification> adVerifications) {
        this.adVerifications = adVerifications;
    }
}
