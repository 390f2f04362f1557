/*
 * Parcelable holding a token, a timestamp, an AdStatus and an extras Bundle. writeToParcel emits
 * them as fields 1 to 4 inside one object header, and CREATOR supplies a TokenParcelCreator for
 * reading.
 */
package app.ads2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelWriter;
import parcels.ParcelableBase;

public final class TokenParcel extends ParcelableBase {
    public static final Parcelable.Creator<TokenParcel> CREATOR = new TokenParcelCreator();
    public String token;
    public long timestamp;
    public AdStatus signal;
    public Bundle extras;

    public TokenParcel(String token, long timestamp, AdStatus signal, Bundle extras) {
        this.token = token;
        this.timestamp = timestamp;
        this.signal = signal;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is handed back to finishObject once all four fields are
        // written, so the object is written as one bounded block.
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 1, this.token, false);
        ParcelWriter.writeLong(parcel, 2, this.timestamp);
        ParcelWriter.writeParcelable(parcel, 3, this.signal, i, false);
        ParcelWriter.writeBundle(parcel, 4, this.extras, false);
        ParcelWriter.finishObject(parcel, header);
    }
}
