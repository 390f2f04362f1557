/*
 * Implements StreamAdData with no state, so both the Parcel hooks and the Java serialization hooks
 * write and read nothing, and every instance is interchangeable with any other.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ParcelableStreamAdData implements StreamAdData, Parcelable, Serializable {
    private static final long serialVersionUID = -6579779323874831990L;

    public static final Parcelable.Creator<ParcelableStreamAdData> CREATOR = new Parcelable.Creator<ParcelableStreamAdData>() {
        @Override
        public ParcelableStreamAdData createFromParcel(Parcel in) {
            return new ParcelableStreamAdData(in);
        }

        @Override
        public ParcelableStreamAdData[] newArray(int size) {
            return new ParcelableStreamAdData[size];
        }
    };

    /**
     * Both hooks are empty, so the serialized form carries no fields. Any field that is added must
     * be written and read here in the same order.
     */
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
    }

    private void writeObject(ObjectOutputStream oos)
            throws IOException {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // With no fields to compare, any two instances of exactly this class are equal, and
        // hashCode returns the class hash so that equal instances share it.
        if (getClass() != o.getClass()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public ParcelableStreamAdData() {

    }

    /**
     * The argument is never read; the result equals every other instance.
     */
    public ParcelableStreamAdData(StreamAdData streamAdData) {
    }
    private ParcelableStreamAdData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
