/*
 * Rebuilds a k1_2 from a parcel of numbered fields. Id 1 holds a string, and ids 2 and 3 each hold
 * a string array; unknown ids are skipped, so extra fields don't stop reading.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.k1_2;

import parcel.ParcelReader;

public final class StringArraysCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int x = ParcelReader.readHeader(parcel);
        String str = null;
        String[] firstArray = null;
        String[] secondArray = null;
        // Reading stops at end position x whatever order the fields arrive in, and a repeated id
        // overwrites the earlier value.
        while (parcel.dataPosition() < x) {
            int q = ParcelReader.readFieldHeader(parcel);
            int m = ParcelReader.getFieldId(q);
            if (m != 1) {
                if (m != 2) {
                    if (m != 3) {
                        ParcelReader.skipField(parcel, q);
                    } else {
                        secondArray = ParcelReader.readStringArray(parcel, q);
                    }
                } else {
                    firstArray = ParcelReader.readStringArray(parcel, q);
                }
            } else {
                str = ParcelReader.readString(parcel, q);
            }
        }
        ParcelReader.ensureAtEnd(parcel, x);
        // Fields that never appear stay null, so any of the three constructor arguments can be
        // null.
        return new k1_2(str, firstArray, secondArray);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array has the requested length with every slot null.
        return new k1_2[i];
    }
}
