/*
 * Parcelable version descriptor with a name, two version numbers and two flags, written as parcel
 * fields 2 to 6.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelWriter;
import parcels.ParcelableBase;

public final class VersionParcel extends ParcelableBase {
    public static final Parcelable.Creator<VersionParcel> CREATOR;

    static {
        CREATOR = new VersionParcelCreator();
    }

    public String versionName;
    public int majorVersion;
    public int minorVersion;
    public boolean debug;
    public boolean test;

    public VersionParcel(int major, int minor, boolean debug, boolean reserved) {
        // Only minor is used: major is replaced by 204102000 and debug by true, so minor 5 yields
        // the name "afma-sdk-a-v204102000.5.0".
        this(204102000, minor, true, false, false);
    }

    public VersionParcel(int major, int minor, boolean debug, boolean reserved, boolean testFlag) {
        // The last part of the name is "0" when debug is true and "1" when it is false; test is
        // always false on this path.
        this("afma-sdk-a-v" + major + "." + minor + "." + (debug ? "0" : "1"), major, minor, debug, false);
    }

    public VersionParcel(int major, int minor, boolean debug) {
        this(major, minor, debug, false, false);
    }

    public VersionParcel(String versionName, int major, int minor, boolean debug, boolean test) {
        this.versionName = versionName;
        majorVersion = major;
        minorVersion = minor;
        this.debug = debug;
        this.test = test;
    }

    public static VersionParcel createDefault() {
        // Chains through the three-argument and five-argument int constructors to the name
        // "afma-sdk-a-v12451000.12451000.0", with debug true and test false.
        return new VersionParcel(12451000, 12451000, true);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 2, this.versionName, false);
        ParcelWriter.writeInt(parcel, 3, this.majorVersion);
        ParcelWriter.writeInt(parcel, 4, this.minorVersion);
        ParcelWriter.writeBoolean(parcel, 5, this.debug);
        ParcelWriter.writeBoolean(parcel, 6, this.test);
        ParcelWriter.finishObject(parcel, start);
    }
}
