/*
 * Carries a country and two bandwidth strings from a StreamGeo as a value object that can be
 * passed in a Parcel or written with Java serialization. Both paths write and read the three
 * fields in the fixed order country, bandwidth, bandwidthKbps. That order must match on each side,
 * since field names are not stored.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamGeo implements StreamGeo, Parcelable, Serializable {
    private static final long serialVersionUID = 2490657687858576236L;
    private String country;
    private String bandwidth;
    private String bandwidthKbps;

    /**
     * Mirrors writeObject by position. All three slots are strings, so swapping two lines here
     * would exchange values without any error.
     */
    private void readObject(ObjectInputStream input) throws ClassNotFoundException, IOException {
        country = (String) input.readObject();
        bandwidth = (String) input.readObject();
        bandwidthKbps = (String) input.readObject();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(country);
        output.writeObject(bandwidth);
        output.writeObject(bandwidthKbps);
    }

    /**
     * All three fields must match, with null equal only to null; hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ParcelableStreamGeo that = (ParcelableStreamGeo) object;
        // Returns true only when no field pair differs; the order of the checks only decides where
        // the comparison stops.
        return !(!Objects.equals(bandwidth, that.bandwidth) ||
                !Objects.equals(bandwidthKbps, that.bandwidthKbps) ||
                !Objects.equals(country, that.country));
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal instances always produce the same
        // hash.
        return Objects.hash(bandwidth, bandwidthKbps, country);
    }

    public static final Parcelable.Creator<ParcelableStreamGeo> CREATOR = new Parcelable.Creator<ParcelableStreamGeo>() {
        @Override
        public ParcelableStreamGeo createFromParcel(Parcel in) {
            return new ParcelableStreamGeo(in);
        }

        @Override
        public ParcelableStreamGeo[] newArray(int size) {
            return new ParcelableStreamGeo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBandwidth() {
        return bandwidth;
    }

    @Override
    public String getBandwidthKbps() {
        return bandwidthKbps;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same order the Parcel constructor reads in; null values are written and
        // restored as null.
        dest.writeString(country);
        dest.writeString(bandwidth);
        dest.writeString(bandwidthKbps);
    }

    private ParcelableStreamGeo(Parcel in) {
        country = in.readString();
        bandwidth = in.readString();
        bandwidthKbps = in.readString();
    }

    /**
     * Copies the values through the getters; other must not be null, or the first call throws
     * NullPointerException.
     */
    public ParcelableStreamGeo(StreamGeo other) {
        country = other.getCountry();
        bandwidth = other.getBandwidth();
        bandwidthKbps = other.getBandwidthKbps();
    }

    /**
     * Stores the three values unchecked; a null argument stays null.
     */
    public ParcelableStreamGeo(String country, String bandwidth, String bandwidthKbps) {
        this.country = country;
        this.bandwidth = bandwidth;
        this.bandwidthKbps = bandwidthKbps;
    }
}
