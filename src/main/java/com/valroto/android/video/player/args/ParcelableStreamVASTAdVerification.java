/*
 * Holds a vendor name and a list of verification entries, and moves them through Parcel and Java
 * object streams. The Parcel path writes the list with writeList and rebuilds it with
 * readArrayList using ParcelableStreamVerification's class loader, so entries are expected to be
 * ParcelableStreamVerification instances when parceled. The object-stream path writes the vendor
 * and then the whole list as one object. Equality compares the vendor and then the lists element
 * by element through List.equals.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamVASTAdVerification implements StreamVASTAdVerification, Parcelable, Serializable {
    public static final Creator<ParcelableStreamVASTAdVerification> CREATOR = new Creator<ParcelableStreamVASTAdVerification>() {
        @Override
        public ParcelableStreamVASTAdVerification createFromParcel(Parcel in) {
            return new ParcelableStreamVASTAdVerification(in);
        }

        @Override
        public ParcelableStreamVASTAdVerification[] newArray(int size) {
            return new ParcelableStreamVASTAdVerification[size];
        }
    };

    private String vendor;

    private List<StreamVerification> verification;

    private static final long serialVersionUID = -1547535362967437670L;

    private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException, IOException {
        vendor = (String) in.readObject();
        // Unchecked cast: the object read from the stream is taken as a list of StreamVerification
        // without checking the element types.
        verification = (List<StreamVerification>) in.readObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(vendor);
        out.writeObject(verification);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamVASTAdVerification that = (ParcelableStreamVASTAdVerification) o;
        return Objects.equals(vendor, that.vendor) &&
                Objects.equals(verification, that.verification);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vendor, verification);
    }

    @Override
    public String getVendor() {
        return vendor;
    }

    @Override
    public List<StreamVerification> getVerification() {
        return verification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList passes each element to Parcel.writeValue, which records the element's type along
     * with its data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendor);
        dest.writeList(verification);
    }

    /**
     * Create a new ParcelableStreamVASTAdVerification.
     */
    public ParcelableStreamVASTAdVerification(String vendor,
                                              List<StreamVerification> verification) {
        this.vendor = vendor;
        this.verification = verification;
    }

    /**
     * Wrapper for StreamVASTAdVerification implementations
     *
     * @param source the source.
     */
    public ParcelableStreamVASTAdVerification(StreamVASTAdVerification source) {
        this.vendor = source.getVendor();
        // Stores the list returned by source.getVerification() as it is; this constructor makes no
        // copy of it.
        this.verification = source.getVerification();
    }

    private ParcelableStreamVASTAdVerification(Parcel in) {
        vendor = in.readString();
        // readArrayList returns a raw ArrayList that is assigned to the typed field. The class
        // loader lets Parcel find the verification class's CREATOR.
        verification = (in.readArrayList(ParcelableStreamVerification.class.getClassLoader()));
    }
}
