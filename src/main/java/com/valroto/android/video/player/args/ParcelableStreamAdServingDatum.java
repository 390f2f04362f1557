/*
 * Wraps a list of delivery data so it can cross Parcel and Java serialization boundaries; equality
 * and hashing delegate to that list. Both public constructors keep the list reference rather than
 * copying it, and the getter returns that same reference.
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

public class ParcelableStreamAdServingDatum implements StreamAdServingDatum, Parcelable, Serializable {
    private static final long serialVersionUID = -6238666788070508379L;

    public static final Parcelable.Creator<ParcelableStreamAdServingDatum> CREATOR = new Parcelable.Creator<ParcelableStreamAdServingDatum>() {
        @Override
        public ParcelableStreamAdServingDatum createFromParcel(Parcel in) {
            return new ParcelableStreamAdServingDatum(in);
        }

        @Override
        public ParcelableStreamAdServingDatum[] newArray(int size) {
            return new ParcelableStreamAdServingDatum[size];
        }
    };

    private List<StreamDeliveryDatum> deliveryDatum;

    /**
     * Unchecked cast: the stream must hold the List that writeObject wrote, and writing it
     * requires each element to be Serializable.
     */
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        deliveryDatum = (List<StreamDeliveryDatum>) ois.readObject();
    }

    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        oos.writeObject(deliveryDatum);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        ParcelableStreamAdServingDatum that = (ParcelableStreamAdServingDatum) o;
        // List.equals compares size and then elements in order, so the result depends on the
        // elements' own equals. Two null lists are equal.
        return Objects.equals(deliveryDatum, that.deliveryDatum);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deliveryDatum);
    }

    @Override
    public List<StreamDeliveryDatum> getDeliveryData() {
        return deliveryDatum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeList writes -1 for a null list, and readArrayList turns that back into null,
        // so a null list survives the round trip.
        dest.writeList(deliveryDatum);
    }

    public ParcelableStreamAdServingDatum(List<StreamDeliveryDatum> deliveryDatum) {
        this.deliveryDatum = deliveryDatum;
    }

    private ParcelableStreamAdServingDatum(Parcel in) {
        // The delivery-datum class loader lets Parcel resolve the element classes. A non-null
        // result is an ArrayList, whatever List type was written.
        deliveryDatum = in.readArrayList(ParcelableStreamDeliveryDatum.class.getClassLoader());
    }

    public ParcelableStreamAdServingDatum(StreamAdServingDatum streamAdServingDatum) {
        deliveryDatum = streamAdServingDatum.getDeliveryData();
    }
}
