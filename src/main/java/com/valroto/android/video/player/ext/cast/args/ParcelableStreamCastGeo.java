/*
 * Keeps a latitude/longitude pair as two doubles and carries it through a Parcel, writing latitude
 * and then longitude and reading them back in that order. Its copy constructor turns any
 * StreamCastGeo into this Parcelable form, as ParcelableStreamCastAuth does.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableStreamCastGeo implements StreamCastGeo, Parcelable {
    public static final Parcelable.Creator<ParcelableStreamCastGeo> CREATOR = new Parcelable.Creator<ParcelableStreamCastGeo>() {
        @Override
        public ParcelableStreamCastGeo createFromParcel(Parcel parcel) {
            return new ParcelableStreamCastGeo(parcel);
        }

        @Override
        public ParcelableStreamCastGeo[] newArray(int size) {
            return new ParcelableStreamCastGeo[size];
        }
    };
    private final double geoLatitude;
    private final double geoLongitude;

    /**
     * Both values are doubles, so swapping these reads would exchange latitude and longitude with
     * no error.
     */
    private ParcelableStreamCastGeo(Parcel parcel) {
        this.geoLatitude = parcel.readDouble();
        this.geoLongitude = parcel.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public double getGeoLatitude() {
        return this.geoLatitude;
    }

    @Override
    public double getGeoLongitude() {
        return this.geoLongitude;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.geoLatitude);
        parcel.writeDouble(this.geoLongitude);
    }

    public ParcelableStreamCastGeo(double geoLatitude, double geoLongitude) {
        this.geoLatitude = geoLatitude;
        this.geoLongitude = geoLongitude;
    }

    /**
     * Throws NullPointerException for a null source.
     */
    public ParcelableStreamCastGeo(StreamCastGeo streamCastGeo) {
        this.geoLatitude = streamCastGeo.getGeoLatitude();
        this.geoLongitude = streamCastGeo.getGeoLongitude();
    }
}
