/*
 * Immutable three-part version number that compares by value and prints as major.minor.micro.
 * writeToParcel stores the parts under ids 1 to 3, and CREATOR is an IntTripleCreator.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class VersionInfo extends xe.a_2 {

    public static final Parcelable.Creator<VersionInfo> CREATOR = new IntTripleCreator();

    public final int major;

    public final int minor;

    public final int micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    public static VersionInfo fromSettings(zd.x_2 settings) {
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        // Null is never equal, and neither is any object that is not a VersionInfo.
        if (other == null) {
            return false;
        }

        if (other instanceof VersionInfo) {
            VersionInfo info = (VersionInfo) other;
            // Equal only when all three parts match, so 1.2.3 and 1.2.4 differ.
            if (info.micro != micro || info.minor != minor || info.major != major) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash comes from the same three parts that equals compares, so equal versions hash
        // alike.
        return Arrays.hashCode(new int[]{major, minor, micro});
    }

    @Override
    public final String toString() {
        int major = this.major;
        int minor = this.minor;
        int micro = this.micro;
        // A capacity of 35 fits three ints of up to 11 characters each, sign included, plus two
        // dots; for example 1, 2 and 3 give "1.2.3".
        StringBuilder sb = new StringBuilder(35);
        sb.append(major);
        sb.append(".");
        sb.append(minor);
        sb.append(".");
        sb.append(micro);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {

        // The value returned here is passed to the closing call, so all three writes must sit
        // between the two.
        int start = xe.c_2.a(parcel);
        xe.c_2.i(parcel, 1, major);
        xe.c_2.i(parcel, 2, minor);
        xe.c_2.i(parcel, 3, micro);
        xe.c_2.b(parcel, start);
    }
}
