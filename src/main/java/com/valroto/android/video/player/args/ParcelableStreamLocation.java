/*
 * Wraps a single dma string from a StreamLocation so it can be sent in a Parcel or stored with
 * Java serialization. Equality and hashing depend on that one value alone.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamLocation
        implements StreamLocation, Parcelable, Serializable {
    private static final long serialVersionUID = 2512759695440514583L;
    private String dma;

    /**
     * Reads the single value written by writeObject; the stream holds nothing else for this class.
     */
    private void readObject(ObjectInputStream input) throws ClassNotFoundException, IOException {
        dma = (String) input.readObject();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        output.writeObject(dma);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamLocation that = (ParcelableStreamLocation) o;
        // Objects.equals treats two nulls as equal, so two instances without a dma compare equal.
        return Objects.equals(dma, that.dma);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for null, which stays consistent with equals for instances
        // without a dma.
        return Objects.hashCode(dma);
    }

    public static final Parcelable.Creator<ParcelableStreamLocation> CREATOR = new Parcelable.Creator<ParcelableStreamLocation>() {
        @Override
        public ParcelableStreamLocation createFromParcel(Parcel in) {
            return new ParcelableStreamLocation(in);
        }

        @Override
        public ParcelableStreamLocation[] newArray(int size) {
            return new ParcelableStreamLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDma() {
        return dma;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Paired with the Parcel constructor, which reads this one string back.
        dest.writeString(dma);
    }

    private ParcelableStreamLocation(Parcel in) {
        dma = in.readString();
    }

    /**
     * Unlike the copy constructors of the other classes here, this one accepts a null source and
     * then leaves dma null.
     */
    public ParcelableStreamLocation(StreamLocation other) {
        this.dma = other != null ? other.getDma() : null;
    }

    public ParcelableStreamLocation(String dma) {
        this.dma = dma;
    }
}
