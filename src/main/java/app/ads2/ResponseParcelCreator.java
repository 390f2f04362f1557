/*
 * Rebuilds an AdResponseParcel from a parcel written as a sequence of tagged fields. The object
 * header gives the end position. The loop then reads one field header at a time, picks the field
 * by its id and reads the value with the matching ParcelReader call until it reaches the end.
 * Fields may arrive in any order, a repeated id keeps the last value, and unknown ids are skipped,
 * so parcels with extra fields still decode. newArray supplies typed arrays for the
 * Parcelable.Creator contract.
 */
package app.ads2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcels.ParcelReader;

public final class ResponseParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the read position just past this object, and the loop below compares dataPosition
        // against it.
        int end = ParcelReader.readObjectHeader(parcel);
        // Each field starts at its default (0, false or null), which is what the response gets
        // when the parcel omits that id.
        long l0 = 0;
        long l1 = 0;
        long l2 = 0;
        long l3 = 0;
        int i0 = 0;
        int i1 = 0;
        boolean bo0 = false;
        int i2 = 0;
        boolean bo1 = false;
        boolean bo2 = false;
        boolean bo3 = false;
        boolean bo4 = false;
        boolean bo5 = false;
        boolean bo6 = false;
        boolean bo7 = false;
        boolean bo8 = false;
        boolean bo9 = false;
        boolean bo10 = false;
        boolean bo11 = false;
        boolean bo12 = false;
        boolean bo13 = false;
        boolean bo14 = false;
        int i3 = 0;
        boolean bo15 = false;
        boolean bo16 = false;
        boolean bo17 = false;
        String s0 = null;
        String s1 = null;
        ArrayList<String> ar0 = null;
        ArrayList<String> ar1 = null;
        ArrayList<String> ar2 = null;
        String s2 = null;
        String s3 = null;
        String s4 = null;
        String s5 = null;
        AdSizeParcel adSizeParcel = null;
        String s6 = null;
        String s7 = null;
        // parcelField33 and parcelField44 are named after their ids, 33 and 44, and hold nested
        // parcelables read with the CREATOR of y5_2 and n6_2.
        com.google.android.gms.internal.ads.y5_2 parcelField33 = null;
        ArrayList<String> ar3 = null;
        ArrayList<String> ar4 = null;
        AppInfoParcel appInfoParcel = null;
        String s8 = null;
        ArrayList<String> ar5 = null;
        String s9 = null;
        com.google.android.gms.internal.ads.n6_2 parcelField44 = null;
        String s10 = null;
        Bundle bundle = null;
        ArrayList<String> ar6 = null;
        String s11 = null;
        String s12 = null;
        // The loop stops once the read position reaches end; a parcel with no fields leaves every
        // local at its default.
        while (parcel.dataPosition() < end) {
            // getFieldId extracts the id from this header, and the header is then passed on to the
            // reader that consumes the value.
            int header = ParcelReader.readHeader(parcel);

            // Each case reads one value into its own local; adding a field needs a new local, a
            // case here and a matching constructor argument.
            switch (ParcelReader.getFieldId(header)) {
                // The locals are passed to the constructor in ascending id order, so id 1 feeds
                // the first argument and id 57 feeds the last.
                case 1:
                    i0 = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    s0 = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    s1 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    ar0 = ParcelReader.readStringList(parcel, header);
                    break;
                case 5:
                    i1 = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    ar1 = ParcelReader.readStringList(parcel, header);
                    break;
                case 7:
                    l0 = ParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    bo0 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    l1 = ParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    ar2 = ParcelReader.readStringList(parcel, header);
                    break;
                case 11:
                    l2 = ParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    i2 = ParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    s2 = ParcelReader.readString(parcel, header);
                    break;
                case 14:
                    l3 = ParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    s3 = ParcelReader.readString(parcel, header);
                    break;
                // Ids 16 and 17 have no case and fall to the default branch, as do ids 20, 27, 38
                // and 41 below.
                case 18:
                    bo1 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    s4 = ParcelReader.readString(parcel, header);
                    break;
                case 21:
                    s5 = ParcelReader.readString(parcel, header);
                    break;
                case 22:
                    bo2 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 23:
                    bo3 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 24:
                    bo4 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 25:
                    bo5 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 26:
                    bo6 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 28:
                    // Nested objects are decoded through the CREATOR of their own type.
                    adSizeParcel = ParcelReader.readParcelable(parcel, header, AdSizeParcel.CREATOR);
                    break;
                case 29:
                    s6 = ParcelReader.readString(parcel, header);
                    break;
                case 30:
                    s7 = ParcelReader.readString(parcel, header);
                    break;
                case 31:
                    bo7 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 32:
                    bo8 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 33:
                    parcelField33 = ParcelReader.readParcelable(parcel, header, com.google.android.gms.internal.ads.y5_2.CREATOR);
                    break;
                case 34:
                    // String lists (ids 4, 6, 10, 34, 35, 40 and 52) stay null when absent rather
                    // than becoming empty lists.
                    ar3 = ParcelReader.readStringList(parcel, header);
                    break;
                case 35:
                    ar4 = ParcelReader.readStringList(parcel, header);
                    break;
                case 36:
                    bo9 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 37:
                    appInfoParcel = ParcelReader.readParcelable(parcel, header, AppInfoParcel.CREATOR);
                    break;
                case 39:
                    s8 = ParcelReader.readString(parcel, header);
                    break;
                case 40:
                    ar5 = ParcelReader.readStringList(parcel, header);
                    break;
                case 42:
                    bo10 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 43:
                    s9 = ParcelReader.readString(parcel, header);
                    break;
                case 44:
                    parcelField44 = ParcelReader.readParcelable(parcel, header, com.google.android.gms.internal.ads.n6_2.CREATOR);
                    break;
                case 45:
                    s10 = ParcelReader.readString(parcel, header);
                    break;
                case 46:
                    bo11 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 47:
                    bo12 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 48:
                    // Field 48 is decoded as a Bundle; when it is absent, bundle stays null rather
                    // than becoming an empty Bundle.
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 49:
                    bo13 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 50:
                    i3 = ParcelReader.readInt(parcel, header);
                    break;
                case 51:
                    bo14 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 52:
                    ar6 = ParcelReader.readStringList(parcel, header);
                    break;
                case 53:
                    bo15 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 54:
                    s11 = ParcelReader.readString(parcel, header);
                    break;
                case 55:
                    s12 = ParcelReader.readString(parcel, header);
                    break;
                case 56:
                    bo16 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 57:
                    bo17 = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Ids without a case are skipped over, so the loop continues from the next
                    // field header.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }

        // Called after the loop with the same end, to confirm that the read position matches the
        // object's declared end.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order, not declaration order: l0 (id 7) comes after ar1 (id
        // 6), and bundle (id 48) sits between bo12 (id 47) and bo13 (id 49). Changing a case means
        // changing the matching argument here too.
        return new AdResponseParcel(i0, s0, s1, ar0, i1, ar1, l0, bo0, l1, ar2, l2, i2, s2, l3, s3, bo1, s4, s5, bo2, bo3, bo4, bo5, bo6, adSizeParcel, s6, s7, bo7, bo8, parcelField33, ar3, ar4, bo9, appInfoParcel, s8, ar5, bo10, s9, parcelField44, s10, bo11, bo12, bundle, bo13, i3, bo14, ar6, bo15, s11, s12, bo16, bo17);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdResponseParcel[size];
    }
}
