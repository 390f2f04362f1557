// Stand-in for the Play Install Referrer library's parcel codec: a nullable Parcelable as a 0/1 flag and its body.
package wa;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    private ParcelUtils() {}

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
