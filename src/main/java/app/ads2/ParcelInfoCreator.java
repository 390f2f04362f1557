/*
 * Rebuilds AdErrorInfo objects from a Parcel laid out as a header followed by tagged fields. It
 * reads field headers until the data position reaches the end offset returned by validateHeader.
 * Ids 1 to 5 are decoded into constructor arguments, and any other id is skipped.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFieldReader;

public final class ParcelInfoCreator
    implements Parcelable.Creator
{

    public ParcelInfoCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int i = ParcelFieldReader.validateHeader(parcel);
        String s = null;
        String s1 = null;
        AdErrorInfo adError = null;
        IBinder ibinder = null;
        // A field absent from the parcel keeps its default here: 0 for the int and null for the
        // rest.
        int j = 0;
        while(parcel.dataPosition() < i) 
        {
            int k = ParcelFieldReader.readFieldHeader(parcel);
            switch(ParcelFieldReader.getFieldId(k))
            {
            default:
                ParcelFieldReader.skipField(parcel, k);
                break;

            case 1:
                j = ParcelFieldReader.readInt(parcel, k);
                break;

            case 2:
                s = ParcelFieldReader.readString(parcel, k);
                break;

            case 3:
                s1 = ParcelFieldReader.readString(parcel, k);
                break;

            case 4:
                // Field 4 is itself an AdErrorInfo, read with the same CREATOR, so one error can
                // nest inside another.
                adError = ParcelFieldReader.readParcelable(parcel, k, AdErrorInfo.CREATOR);
                break;

            case 5:
                ibinder = ParcelFieldReader.readBinder(parcel, k);
                break;
            }
        }
        // checkEnd is given the end offset once the loop has stopped.
        ParcelFieldReader.checkEnd(parcel, i);
        return new AdErrorInfo(j, s, s1, adError, ibinder);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new AdErrorInfo[size];
    }
}
