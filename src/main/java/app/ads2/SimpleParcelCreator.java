/*
 * Decodes an IntParcel from safe-parcel data. It keeps only field id 2, skips every other id, and
 * uses zero when that field is absent.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Creator for a parcelable with a single int field.
 */
public final class SimpleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                // Only id 2 is read; if it appears more than once, the last value read wins.
                case 2:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Other ids are skipped by their encoded size, so extra fields do not break
                    // decoding.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Verifies that reading stopped exactly at the end position found by readHeader.
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntParcel(versionCode);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntParcel[i];
    }
}
