/*
 * Holds a network name plus a Nielsen client id and sub-brand, and carries them between Android
 * components through Parcel and through Java object streams by custom serialization. Both paths
 * write and read the same three strings in the same order: network, client id, sub-brand.
 * Instances come from the field constructor, from wrapping any other StreamNielsenNetwork, or from
 * CREATOR when a Parcel is read back. Equality and hashing look only at the network name.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamNielsenNetwork implements StreamNielsenNetwork, Parcelable, Serializable {
    /**
     * Android looks this field up by name when rebuilding the object from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<ParcelableStreamNielsenNetwork> CREATOR = new Creator<ParcelableStreamNielsenNetwork>() {
        @Override
        public ParcelableStreamNielsenNetwork createFromParcel(Parcel in) {
            return new ParcelableStreamNielsenNetwork(in);
        }

        @Override
        public ParcelableStreamNielsenNetwork[] newArray(int size) {
            return new ParcelableStreamNielsenNetwork[size];
        }
    };

    private String network;

    private String nielsenClientId;

    private String nielsenSubBrand;

    private static final long serialVersionUID = 9207605326168251218L;

    /**
     * Reads the fields in exactly the order writeObject writes them; changing one side without the
     * other would load the client id into network, and so on.
     */
    private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException, IOException {
        network = (String) in.readObject();
        nielsenClientId = (String) in.readObject();
        nielsenSubBrand = (String) in.readObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(network);
        out.writeObject(nielsenClientId);
        out.writeObject(nielsenSubBrand);
    }

    /**
     * Two instances with the same network but a different client id or sub-brand compare equal.
     * hashCode hashes that same single field, which keeps the pair consistent for HashMap and
     * HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamNielsenNetwork that = (ParcelableStreamNielsenNetwork) o;
        return Objects.equals(getNetwork(), that.getNetwork());
    }

    @Override
    public String getNetwork() {
        return network;
    }

    @Override
    public String getNielsenClientId() {
        return nielsenClientId;
    }

    @Override
    public String getNielsenSubBrand() {
        return nielsenSubBrand;
    }

    @Override
    public int hashCode() {

        return Objects.hash(getNetwork());
    }

    /**
     * Parcel strings carry no field names, so this order must match the private Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(network);
        dest.writeString(nielsenClientId);
        dest.writeString(nielsenSubBrand);
    }

    /**
     * Create a new ParcelableStreamNielsenNetwork.
     */
    public ParcelableStreamNielsenNetwork(String network,
                                          String nielsenClientId,
                                          String nielsenSubBrand) {
        this.network = network;
        this.nielsenClientId = nielsenClientId;
        this.nielsenSubBrand = nielsenSubBrand;
    }

    private ParcelableStreamNielsenNetwork(Parcel in) {
        network = in.readString();
        nielsenClientId = in.readString();
        nielsenSubBrand = in.readString();
    }

    /**
     * Wrapper for StreamNielsenNetwork implementations
     *
     * @param source the source.
     */
    public ParcelableStreamNielsenNetwork(StreamNielsenNetwork source) {
        // Takes each value from source once, at construction; later changes to source are not seen
        // here.
        this.network = source.getNetwork();
        this.nielsenClientId = source.getNielsenClientId();
        this.nielsenSubBrand = source.getNielsenSubBrand();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
