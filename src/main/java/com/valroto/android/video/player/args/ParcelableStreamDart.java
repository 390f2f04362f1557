/*
 * Wraps a list of ad serving data so it can travel through Android Parcel or Java serialization.
 * Construction takes the list directly or from another StreamDart, and both keep the given List
 * reference. Parceling writes the list with writeList, and reading rebuilds it using the
 * ParcelableStreamAdServingDatum class loader.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamDart implements StreamDart, Parcelable, Serializable {
    private static final long serialVersionUID = 2006661808619377486L;

    private List<StreamAdServingDatum> adServingData;

    /**
     * Android rebuilds instances from a Parcel through this field.
     */
    public static final Creator<ParcelableStreamDart> CREATOR = new Creator<ParcelableStreamDart>() {
        @Override
        public ParcelableStreamDart createFromParcel(final Parcel parcel) {
            return new ParcelableStreamDart(parcel);
        }

        @Override
        public ParcelableStreamDart[] newArray(final int size) {
            return new ParcelableStreamDart[size];
        }
    };

    /**
     * Restores the whole list as one object, written by writeObject.
     */
    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException, IOException {
        adServingData = (List<StreamAdServingDatum>) ois.readObject();
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.writeObject(adServingData);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final ParcelableStreamDart other = (ParcelableStreamDart) obj;
        // Uses List.equals, so the element order matters.
        return Objects.equals(adServingData, other.adServingData);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null list.
        return Objects.hashCode(adServingData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<StreamAdServingDatum> getAdServingData() {
        return adServingData;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeList writes the list size and then each element. The Parcel constructor's
        // readArrayList reverses this.
        dest.writeList(adServingData);
    }

    public ParcelableStreamDart(final List<StreamAdServingDatum> adServingData) {
        this.adServingData = adServingData;
    }

    public ParcelableStreamDart(final StreamDart streamDart) {
        adServingData = streamDart.getAdServingData();
    }

    private ParcelableStreamDart(final Parcel in) {
        // Builds an ArrayList, using this class loader to resolve each element's class.
        adServingData = in.readArrayList(ParcelableStreamAdServingDatum.class.getClassLoader());
    }
}
