/*
 * Holds the list of VAST ad verifications for an ad and moves it through Parcel and Java
 * serialization; the list is the object's only state. Equality, hashing and both write paths work
 * on that list directly, and the constructors keep the caller's list reference rather than copying
 * it.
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

public class ParcelableStreamAdVerification implements StreamAdVerification, Parcelable, Serializable {
    private static final long serialVersionUID = -22583257883420637L;

    public static final Parcelable.Creator<ParcelableStreamAdVerification> CREATOR = new Parcelable.Creator<ParcelableStreamAdVerification>() {
        @Override
        public ParcelableStreamAdVerification createFromParcel(Parcel in) {
            return new ParcelableStreamAdVerification(in);
        }

        @Override
        public ParcelableStreamAdVerification[] newArray(int size) {
            return new ParcelableStreamAdVerification[size];
        }
    };

    private List<StreamVASTAdVerification> adVerifications;

    /**
     * Reads back the single object that writeObject wrote. The generic cast is unchecked, so a
     * wrong element type shows up only when the elements are used.
     */
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        adVerifications = (List<StreamVASTAdVerification>) ois.readObject();
    }

    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        oos.writeObject(adVerifications);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        ParcelableStreamAdVerification that = (ParcelableStreamAdVerification) o;
        return Objects.equals(adVerifications, that.adVerifications);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null list, which is consistent with equals treating two
        // null lists as equal.
        return Objects.hashCode(adVerifications);
    }

    @Override
    public List<StreamVASTAdVerification> getAdVerifications() {
        return adVerifications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element goes through Parcel.writeValue, so it must be a type Parcel supports, such
        // as a Parcelable.
        dest.writeList(adVerifications);
    }

    public ParcelableStreamAdVerification(List<StreamVASTAdVerification> adVerifications) {
        this.adVerifications = adVerifications;
    }

    private ParcelableStreamAdVerification(Parcel in) {
        // The ParcelableStreamVASTAdVerification class loader lets Parcel find the element classes
        // while reading the list back.
        adVerifications = in.readArrayList(ParcelableStreamVASTAdVerification.class.getClassLoader());
    }

    /**
     * The source must not be null, and the list it returns is shared with this object.
     */
    public ParcelableStreamAdVerification(StreamAdVerification streamAdVerification) {
        adVerifications = streamAdVerification.getAdVerifications();
    }
}
