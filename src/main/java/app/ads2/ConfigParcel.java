/*
 * Parcelable value with eight fields, created by CREATOR. writeToParcel writes each field under
 * ids 1 to 8 in declaration order.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigParcel extends xe.a_2 {

    public static final Parcelable.Creator<ConfigParcel> CREATOR = new ConfigParcelCreator();

    public final boolean enabled;

    public final String name;

    public final int level;

    public final byte[] payload;

    public final String[] tagsA;

    public final String[] tagsB;

    public final boolean flagged;

    public final long timestamp;

    /**
     * The arrays are stored as given, not copied, so later changes to the caller's arrays show
     * through.
     */
    public ConfigParcel(boolean enabled, String name, int level, byte[] bytes, String[] tagsA, String[] tagsB, boolean flagged, long timestamp) {
        this.enabled = enabled;
        this.name = name;
        this.level = level;
        this.payload = bytes;
        this.tagsA = tagsA;
        this.tagsB = tagsB;
        this.flagged = flagged;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is passed to the closing call, so all field writes must sit
        // between the two.
        int start = xe.c_2.a(parcel);
        xe.c_2.c(parcel, 1, enabled);
        xe.c_2.p(parcel, 2, name, false);
        xe.c_2.i(parcel, 3, level);
        // The ids and value kinds here must stay in step with what CREATOR reads; renumbering one
        // side alone breaks reading.
        xe.c_2.e(parcel, 4, payload, false);
        xe.c_2.q(parcel, 5, tagsA, false);
        xe.c_2.q(parcel, 6, tagsB, false);
        xe.c_2.c(parcel, 7, flagged);
        xe.c_2.m(parcel, 8, timestamp);
        xe.c_2.b(parcel, start);
    }
}
