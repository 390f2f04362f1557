/*
 * Bundles a client IP, a location and a time zone, and moves them through Android Parcel and Java
 * serialization. Both public constructors wrap the supplied location in a new
 * ParcelableStreamLocation. That way the field always holds the concrete type that writeParcelable
 * and the Parcel reader expect.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamContext implements StreamContext, Parcelable, Serializable {
    private static final long serialVersionUID = -1461758164188702527L;

    /**
     * Android rebuilds instances from a Parcel through this field.
     */
    public static final Creator<ParcelableStreamContext> CREATOR = new Creator<ParcelableStreamContext>() {
        @Override
        public ParcelableStreamContext createFromParcel(final Parcel parcel) {
            return new ParcelableStreamContext(parcel);
        }

        @Override
        public ParcelableStreamContext[] newArray(final int size) {
            return new ParcelableStreamContext[size];
        }
    };

    private String ip;

    private ParcelableStreamLocation streamLocation;

    private String timeZone;

    /**
     * Reads ip, location, then time zone, mirroring writeObject. The location comes back as a
     * ParcelableStreamLocation.
     */
    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ip             = (String) ois.readObject();
        streamLocation = (ParcelableStreamLocation) ois.readObject();
        timeZone       = (String) ois.readObject();
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.writeObject(ip);
        oos.writeObject(streamLocation);
        oos.writeObject(timeZone);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final ParcelableStreamContext other = (ParcelableStreamContext) obj;
        // Location equality is delegated to ParcelableStreamLocation.equals.
        return Objects.equals(ip, other.ip) && Objects.equals(timeZone, other.timeZone) &&
            Objects.equals(streamLocation, other.streamLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, timeZone, streamLocation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public StreamLocation getLocation() {
        return streamLocation;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Order is ip, location, time zone. The private Parcel constructor reads in the same sequence.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(ip);
        // The location is nested as a Parcelable, so its own CREATOR rebuilds it on read.
        dest.writeParcelable(streamLocation, flags);
        dest.writeString(timeZone);
    }

    public ParcelableStreamContext(final String ip, final StreamLocation streamLocation,
        final String timeZone) {
        this.ip             = ip;
        this.streamLocation = new ParcelableStreamLocation(streamLocation);
        this.timeZone       = timeZone;
    }

    public ParcelableStreamContext(final StreamContext streamContext) {
        ip             = streamContext.getIp();
        // Copies the location into a new ParcelableStreamLocation even when the source already
        // holds one.
        streamLocation = new ParcelableStreamLocation(streamContext.getLocation());
        timeZone       = streamContext.getTimeZone();
    }

    private ParcelableStreamContext(final Parcel in) {
        ip             = in.readString();
        // Uses the ParcelableStreamLocation class loader to find that class while unparceling.
        streamLocation = in.readParcelable(ParcelableStreamLocation.class.getClassLoader());
        timeZone = in.readString();
    }
}
