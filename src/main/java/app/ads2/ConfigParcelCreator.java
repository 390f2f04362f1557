/*
 * Rebuilds a ConfigParcel from a Parcel laid out as a header followed by tagged fields. For each
 * field it reads the id, stores the value in the matching local and skips ids it does not know.
 * Fields that are absent keep their defaults (0, null, false), so a parcel missing some fields
 * still yields an object.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int number = 0;
        String str = null;
        boolean flag = false;
        byte[] bytes = null;
        String[] tagsA = null;
        String[] tagsB = null;
        boolean flag2 = false;
        long time = 0;
        // The end position read from the header bounds the loop, and each read moves dataPosition
        // past one field.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                flag = ParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 2) {
                str = ParcelReader.readString(parcel, header);
            } else if (fieldId == 3) {
                number = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 4) {
                bytes = xe.b_2.b(parcel, header);
            } else if (fieldId == 5) {
                tagsA = ParcelReader.readStringArray(parcel, header);
            } else if (fieldId == 6) {
                tagsB = ParcelReader.readStringArray(parcel, header);
            } else if (fieldId == 7) {
                flag2 = ParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 8) {
                ParcelReader.skipField(parcel, header);
            } else {
                time = ParcelReader.readLong(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from field id order: the int from field 3 goes third, after
        // the boolean from field 1 and the string from field 2.
        return new ConfigParcel(flag, str, number, bytes, tagsA, tagsB, flag2, time);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length filled with nulls, as Parcelable.Creator
        // requires.
        return new ConfigParcel[i];
    }
}
