/*
 * Wraps a single geo data string so it can be passed in an Android Parcel or through Java
 * serialization. It can be built from the string itself, copied from any StreamDeliveryDatum, or
 * rebuilt from a Parcel through CREATOR. Equality and hashing rely only on that string.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamDeliveryDatum implements StreamDeliveryDatum, Parcelable, Serializable {
    /**
     * Java serialization checks this value on load. Changing it breaks older streams.
     */
    private static final long serialVersionUID = -9111129830947687313L;

    private String geoData;

    /**
     * Android uses this field to rebuild instances from a Parcel, for example when read from a
     * parceled list.
     */
    public static final Creator<ParcelableStreamDeliveryDatum> CREATOR = new Creator<ParcelableStreamDeliveryDatum>() {
        @Override
        public ParcelableStreamDeliveryDatum createFromParcel(final Parcel parcel) {
            return new ParcelableStreamDeliveryDatum(parcel);
        }

        @Override
        public ParcelableStreamDeliveryDatum[] newArray(final int size) {
            return new ParcelableStreamDeliveryDatum[size];
        }
    };

    /**
     * Reads back the single object that writeObject wrote.
     */
    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException, IOException {
        geoData = (String) ois.readObject();
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.writeObject(geoData);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final ParcelableStreamDeliveryDatum other = (ParcelableStreamDeliveryDatum) obj;
        return Objects.equals(geoData, other.geoData);
    }

    @Override
    public int hashCode() {
        // A null geo data string hashes to 0.
        return Objects.hashCode(geoData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getGeoData() {
        return geoData;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A null string can be written here, and readString returns null for it in the Parcel
        // constructor.
        dest.writeString(geoData);
    }

    public ParcelableStreamDeliveryDatum(final StreamDeliveryDatum streamDeliveryDatum) {
        geoData = streamDeliveryDatum.getGeoData();
    }

    public ParcelableStreamDeliveryDatum(final String geoData) {
        this.geoData = geoData;
    }

    private ParcelableStreamDeliveryDatum(final Parcel in) {
        geoData = in.readString();
    }
}
