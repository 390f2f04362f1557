/*
 * Rebuilds a ByteArrayParcel by reading header-tagged fields until the data position reaches the
 * end value, taking id 1 as an int and id 2 as a byte array.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int end = xe.b_2.x(parcel);
        // Fields absent from the parcel keep their defaults, 0 for the int and null for the bytes.
        int i = 0;

        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = xe.b_2.q(parcel);
            // Fields are chosen by id, not position, so their order in the parcel does not matter.
            switch (xe.b_2.m(header)) {
                case 1:
                    i = xe.b_2.s(parcel, header);
                    break;
                case 2:
                    bytes = xe.b_2.b(parcel, header);
                    break;
                default:
                    xe.b_2.w(parcel, header);
            }
        }

        xe.b_2.l(parcel, end);
        return new ByteArrayParcel(i, bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a null-filled array of the requested size.
        return new ByteArrayParcel[i];
    }
}
