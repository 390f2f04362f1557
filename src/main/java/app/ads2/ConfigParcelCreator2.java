/*
 * Reads a SettingsParcel back from a parcel. Six int fields and one string, tagged with ids 1 to
 * 7, are gathered until the end position is reached and then passed to the constructor in id
 * order.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigParcelCreator2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = xe.b_2.x(parcel);
        // Each value starts at 0 or null, so an id missing from the parcel reaches the constructor
        // as that default.
        int first = 0;

        int second = 0;
        int third = 0;
        int fourth = 0;
        int sixth = 0;
        int seventh = 0;
        String text = null;

        while (parcel.dataPosition() < end) {
            int header = xe.b_2.q(parcel);
            // Dispatch goes by the id from each header, so field order in the parcel is free, and
            // a repeated id keeps its last value.
            switch (xe.b_2.m(header)) {
                case 1:
                    first = xe.b_2.s(parcel, header);
                    break;
                case 2:
                    second = xe.b_2.s(parcel, header);
                    break;
                case 3:
                    third = xe.b_2.s(parcel, header);
                    break;
                case 4:
                    fourth = xe.b_2.s(parcel, header);
                    break;
                case 5:
                    // Only id 5 is read as a string; every other known id is read as an int.
                    text = xe.b_2.g(parcel, header);
                    break;
                case 6:
                    sixth = xe.b_2.s(parcel, header);
                    break;
                case 7:
                    seventh = xe.b_2.s(parcel, header);
                    break;
                default:
                    xe.b_2.w(parcel, header);
                    break;
            }
        }
        xe.b_2.l(parcel, end);
        // The argument order follows the ids, with the string fifth, and must match the
        // SettingsParcel constructor.
        return new SettingsParcel(first, second, third, fourth, text, sixth, seventh);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a null-filled array of the requested size.
        return new SettingsParcel[i];
    }
}
