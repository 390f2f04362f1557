/*
 * Rebuilds a TokenParcel from a parcel by reading tagged fields up to the object's end position,
 * and creates typed arrays for the Parcelable machinery.
 */
package app.ads2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and gets the end position that bounds the field loop below.
        int end = ParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults. For example, a parcel holding only
        // field 1 gives a token with a zero long and null error info and bundle.
        String str = null;
        AdErrorInfo adErrorInfo = null;
        Bundle bundle = null;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Field ids 1 to 4 map to the string, long, error info and bundle. Any other id is
            // skipped, so extra fields do not stop the read.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    str = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    adErrorInfo = ParcelReader.createParcelable(parcel, header, AdErrorInfo.CREATOR);
                    break;
                case 4:
                    bundle = ParcelReader.createBundle(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position before the token is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new TokenParcel(str, j, adErrorInfo, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TokenParcel[i];
    }
}
