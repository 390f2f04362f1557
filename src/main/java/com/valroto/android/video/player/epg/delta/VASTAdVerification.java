/*
 * Binds a VAST ad verification block, a vendor plus a list of Verification entries under the key
 * "Verification", and converts it into a ParcelableStreamVASTAdVerification by converting each
 * entry.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamVASTAdVerification;
import com.valroto.android.video.player.args.StreamVASTAdVerification;
import com.valroto.android.video.player.args.StreamVerification;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VASTAdVerification {

    @SerializedName("vendor")
    public String vendor;

    @SerializedName("Verification")
    public List<Verification> verification;

    public VASTAdVerification() {}

    /**
     * A null verification list becomes an empty list; otherwise each entry is converted through
     * toStreamVerification and keeps its order.
     */
    public StreamVASTAdVerification toStreamVASTAdVerification() {
        final List<StreamVerification> sv = new ArrayList<>();
        if (null != verification) {
            for (Verification v : verification) {
                sv.add(v.toStreamVerification());
            }
        }
        return new ParcelableStreamVASTAdVerification(
                vendor,
                sv
        );
    }

    /**
     * Stores the list reference as given; conversion to the stream type happens only in
     * toStreamVerification calls above.
     */
    public VASTAdVerification(String vendor, List<Verification> verification) {
        this.vendor = vendor;
        this.verification = verification;
    }
}
