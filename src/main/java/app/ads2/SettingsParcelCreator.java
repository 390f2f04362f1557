/*
 * Rebuilds AdOptions from a Parcel made of a header and tagged fields. It loops until the end
 * offset from validateHeader is reached and skips any unknown id.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFieldReader;

public final class SettingsParcelCreator
    implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int i = ParcelFieldReader.validateHeader(parcel);
        int j = 0;
        int k = 0;
        int l = 0;
        int i1 = 0;
        // Each field absent from the parcel stays at 0, false or null.
        NestedOptions settings = null;
        boolean flag = false;
        boolean flag1 = false;
        boolean flag2 = false;
        while(parcel.dataPosition() < i) 
        {
            int j1 = ParcelFieldReader.readFieldHeader(parcel);
            // Despite the variable names, field id n ends up as the nth constructor argument. Ids
            // 1, 3, 5 and 8 are ints, ids 2, 4 and 7 are booleans, and id 6 is a nested
            // NestedOptions.
            switch(ParcelFieldReader.getFieldId(j1))
            {
            default:
                ParcelFieldReader.skipField(parcel, j1);
                break;

            case 1:
                i1 = ParcelFieldReader.readInt(parcel, j1);
                break;

            case 2:
                flag2 = ParcelFieldReader.readBoolean(parcel, j1);
                break;

            case 3:
                l = ParcelFieldReader.readInt(parcel, j1);
                break;

            case 4:
                flag1 = ParcelFieldReader.readBoolean(parcel, j1);
                break;

            case 5:
                k = ParcelFieldReader.readInt(parcel, j1);
                break;

            case 6:
                settings = ParcelFieldReader.readParcelable(parcel, j1, NestedOptions.CREATOR);
                break;

            case 7:
                flag = ParcelFieldReader.readBoolean(parcel, j1);
                break;

            case 8:
                j = ParcelFieldReader.readInt(parcel, j1);
                break;
            }
        }
        ParcelFieldReader.checkEnd(parcel, i);
        // Example: a parcel holding only fields 1 and 6 yields AdOptions with those two set and
        // the other six at 0 or false.
        return new AdOptions(i1, flag2, l, flag1, k, settings, flag, j);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new AdOptions[size];
    }
}
