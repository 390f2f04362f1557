/*
 * Rebuilds a StringPair from a parcel of numbered fields. Id 1 is an int, ids 2 and 3 are strings,
 * and other ids are skipped.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int x = ParcelReader.readHeader(parcel);
        String str = null;
        int i = 0;
        String str2 = null;
        // Fields may come in any order up to end position x; a later field with the same id
        // replaces the earlier value.
        while (parcel.dataPosition() < x) {
            int q = ParcelReader.readFieldHeader(parcel);
            int m = ParcelReader.getFieldId(q);
            if (m != 1) {
                if (m != 2) {
                    if (m != 3) {
                        ParcelReader.skipField(parcel, q);
                    } else {
                        str2 = ParcelReader.readString(parcel, q);
                    }
                } else {
                    str = ParcelReader.readString(parcel, q);
                }
            } else {
                i = ParcelReader.readInt(parcel, q);
            }
        }
        ParcelReader.ensureAtEnd(parcel, x);
        // Arguments follow field ids: field 1's int first, then the strings from fields 2 and 3. A
        // parcel holding only field 3 gives StringPair(0, null, that string).
        return new StringPair(i, str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringPair[i];
    }
}
