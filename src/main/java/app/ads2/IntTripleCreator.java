/*
 * Rebuilds a VersionInfo from a parcel of numbered fields. Ids 1, 2 and 3 each carry an int, read
 * in whatever order they appear; any other id is skipped.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class IntTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int x = ParcelReader.readHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        // x marks where this object's data ends, and the loop reads field headers until it reaches
        // it; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < x) {
            int q = ParcelReader.readFieldHeader(parcel);
            int m = ParcelReader.getFieldId(q);
            if (m != 1) {
                if (m != 2) {
                    if (m != 3) {
                        ParcelReader.skipField(parcel, q);
                    } else {
                        i3 = ParcelReader.readInt(parcel, q);
                    }
                } else {
                    i2 = ParcelReader.readInt(parcel, q);
                }
            } else {
                i = ParcelReader.readInt(parcel, q);
            }
        }
        // Fields that never appear stay 0, so a parcel holding only field 2 set to 7 gives
        // VersionInfo(0, 7, 0).
        ParcelReader.ensureAtEnd(parcel, x);
        return new VersionInfo(i, i2, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VersionInfo[i];
    }
}
