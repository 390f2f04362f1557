/*
 * Rebuilds an AdRequestParcel from safe-parcel data. It reads the object header to learn where
 * this object's data ends, then reads tagged fields in a loop and stores each one in a local
 * chosen by its field id. At the end it passes all 23 values to the constructor in id order. Any
 * field absent from the parcel keeps its default of zero, false or null.
 */
package app.ads2;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class AdParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the position just past this object's data, so the loop below stops
        // at this object's end rather than at the end of the whole parcel.
        int end = ParcelReader.readHeader(parcel);
        int i = 0;
        long j = 0;
        Bundle bundle = null;
        int i2 = 0;
        ArrayList<String> arrayList = null;
        boolean z = false;
        int i3 = 0;
        boolean z2 = false;
        String str = null;
        AdParamsParcel adParams = null;
        Location location = null;
        String str2 = null;
        Bundle bundle2 = null;
        Bundle bundle3 = null;
        ArrayList<String> arrayList2 = null;
        String str3 = null;
        String str4 = null;
        boolean z3 = false;
        AdInfoParcel adInfo = null;
        int i4 = 0;
        String str5 = null;
        ArrayList<String> arrayList3 = null;
        int i5 = 0;
        // Fields may arrive in any order because each is matched by the id in its own header; if
        // an id appears twice, the value read last is kept.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            // Each case reads the payload with the reader that matches the field's type, so an id
            // must always be written with the type its case expects.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    i = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 4:
                    i2 = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    arrayList = ParcelReader.readStringList(parcel, header);
                    break;
                case 6:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    i3 = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    z2 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 10:
                    // Nested parcelables are rebuilt through their own CREATOR, which reads their
                    // header and fields in the same way.
                    adParams = ParcelReader.readParcelable(parcel, header, AdParamsParcel.CREATOR);
                    break;
                case 11:
                    location = ParcelReader.readParcelable(parcel, header, Location.CREATOR);
                    break;
                case 12:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    bundle2 = ParcelReader.readBundle(parcel, header);
                    break;
                case 14:
                    bundle3 = ParcelReader.readBundle(parcel, header);
                    break;
                case 15:
                    arrayList2 = ParcelReader.readStringList(parcel, header);
                    break;
                case 16:
                    str3 = ParcelReader.readString(parcel, header);
                    break;
                case 17:
                    str4 = ParcelReader.readString(parcel, header);
                    break;
                case 18:
                    z3 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    adInfo = ParcelReader.readParcelable(parcel, header, AdInfoParcel.CREATOR);
                    break;
                case 20:
                    i4 = ParcelReader.readInt(parcel, header);
                    break;
                case 21:
                    str5 = ParcelReader.readString(parcel, header);
                    break;
                case 22:
                    arrayList3 = ParcelReader.readStringList(parcel, header);
                    break;
                case 23:
                    i5 = ParcelReader.readInt(parcel, header);
                    break;
                // Unknown ids are skipped by their encoded size, so data that carries extra fields
                // still decodes and the loop stays aligned on the next header.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Verifies that reading stopped exactly at the end position found by readHeader.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 23; for example, the value read under id 10 is passed
        // tenth. A new field therefore needs a new id, a local, a case and a constructor slot in
        // the matching position.
        return new AdRequestParcel(i, j, bundle, i2, arrayList, z, i3, z2, str, adParams, location, str2, bundle2, bundle3, arrayList2, str3, str4, z3, adInfo, i4, str5, arrayList3, i5);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by Parcelable.Creator for typed arrays; every slot starts as null.
        return new AdRequestParcel[i];
    }
}
