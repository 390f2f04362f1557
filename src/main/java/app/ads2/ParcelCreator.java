/*
 * Rebuilds a FileDescriptorInfo from a parcel laid out in the field-header format that
 * ParcelFieldReader reads. It reads the object header to find the end position, then loops over
 * the field headers, keeping fields with ids 2 to 6 and skipping all others, and finally checks
 * that reading stopped at the end.
 */
package app.ads2;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import parcelio.ParcelFieldReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.readObjectHeader(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        ParcelFileDescriptor descriptor = null;
        long longValue = 0L;
        // Fields may arrive in any order; a missing one keeps its default of null, false or 0, and
        // a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = ParcelFieldReader.readFieldHeader(parcel);
            switch (ParcelFieldReader.getFieldId(header)) {
                case 2:
                    descriptor = ParcelFieldReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    firstFlag = ParcelFieldReader.readBoolean(parcel, header);
                    break;
                case 4:
                    secondFlag = ParcelFieldReader.readBoolean(parcel, header);
                    break;
                case 5:
                    longValue = ParcelFieldReader.readLong(parcel, header);
                    break;
                case 6:
                    thirdFlag = ParcelFieldReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped instead of rejected, so a parcel with extra fields
                    // still reads.
                    ParcelFieldReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        // Example: a parcel holding only field 5 with the value 7 gives a null descriptor, three
        // false flags and a longValue of 7.
        return new FileDescriptorInfo(descriptor, firstFlag, secondFlag, longValue, thirdFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FileDescriptorInfo[i];
    }
}
