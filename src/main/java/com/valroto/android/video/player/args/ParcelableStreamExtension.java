/*
 * Groups three lists of geo, dart and ad-verification entries, and carries them across Android
 * Parcels and Java serialization. Before parcelling, every element is wrapped in its Parcelable
 * counterpart so the Parcel can write it. The reading constructor gets those wrapper objects back
 * as the list elements. Serialization instead writes the lists as they stand, so their elements
 * must themselves be Serializable.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamExtension implements StreamExtension, Parcelable, Serializable {

    private List<StreamGeo> geos;
    private List<StreamDart> darts;
    private List<StreamAdVerification> adVerifications;

    private static final long serialVersionUID = 1504508575796504800L;

    private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
        // The three reads must follow writeObject's order. The casts are unchecked, so wrong
        // element types surface only when the elements are used.
        this.geos = (List<StreamGeo>)aInputStream.readObject();
        this.darts = (List<StreamDart>)aInputStream.readObject();
        this.adVerifications = (List<StreamAdVerification>)aInputStream.readObject();
    }

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        aOutputStream.writeObject(this.geos);
        aOutputStream.writeObject(this.darts);
        aOutputStream.writeObject(this.adVerifications);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        if(getClass() != obj.getClass()) return false;

        ParcelableStreamExtension that = (ParcelableStreamExtension) obj;
        return
                Objects.equals(this.darts, that.darts) &&
                Objects.equals(this.geos, that.geos) &&
                Objects.equals(this.adVerifications, that.adVerifications);
    }

    @Override
    public int hashCode() {
        // Covers the same three lists as equals, so equal objects hash alike.
        return Objects.hash(darts, geos, adVerifications);
    }

    @Override
    public List<StreamAdVerification> getAdVerifications() {

        return adVerifications;
    }

    @Override
    public List<StreamDart> getDart() {

        return this.darts;
    }

    @Override
    public List<StreamGeo> getGeo() {

        return this.geos;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {

        // Each element is rewrapped in a fresh ParcelableStreamGeo, since writeList can only write
        // values a Parcel supports, such as Parcelables. A null field is written as an empty list,
        // so after a round trip through a Parcel it comes back empty, not null.
        List<StreamGeo> geos = new ArrayList<StreamGeo>();
        if (this.geos != null) {
            for (StreamGeo streamGeo : this.geos) {
                geos.add(new ParcelableStreamGeo(streamGeo));
            }
        }

        arg0.writeList(geos);

        // Darts go second, matching the read order in the Parcel constructor.
        List<StreamDart> darts = new ArrayList<StreamDart>();
        if (this.darts != null) {
            for (StreamDart streamDart : this.darts) {
                darts.add(new ParcelableStreamDart(streamDart));
            }
        }

        arg0.writeList(darts);

        // Ad verifications go last and are wrapped the same way as geos.
        List<StreamAdVerification> adVerifications = new ArrayList<StreamAdVerification>();

        if(this.adVerifications != null) {
            for (StreamAdVerification key : this.adVerifications) {
                adVerifications.add(new ParcelableStreamAdVerification(key));
            }
        }

        arg0.writeList(adVerifications);
    }

    /**
     * Android reads this static field to rebuild instances; createFromParcel calls the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamExtension> CREATOR = new Parcelable.Creator<ParcelableStreamExtension>() {
        public ParcelableStreamExtension createFromParcel(Parcel in) {

            return new ParcelableStreamExtension(in);
        }

        public ParcelableStreamExtension[] newArray(int size) {

            return new ParcelableStreamExtension[size];
        }
    };

    /**
     * Ctor.
     *
     * @param geos
     * @param darts
     * @param adVerifications
     */
    public ParcelableStreamExtension(List<StreamGeo> geos, List<StreamDart> darts, List<StreamAdVerification> adVerifications) {
        this.geos = geos;
        this.darts = darts;
        this.adVerifications = adVerifications;
    }

    /**
     * Ctor.
     *
     * @param streamExtension
     */
    public ParcelableStreamExtension(StreamExtension streamExtension) {
        // Keeps the source's lists by reference, so the source must not be null, and changes to
        // those lists show in both objects.
        this.geos = streamExtension.getGeo();
        this.darts = streamExtension.getDart();
        this.adVerifications = streamExtension.getAdVerifications();
    }

    @SuppressWarnings({"unchecked"})
    private ParcelableStreamExtension(Parcel pc) {
        // Each list is read with its wrapper's class loader so the Parcel can find that wrapper's
        // CREATOR. The three reads follow writeToParcel's order.
        List<ParcelableStreamGeo> geos = pc.readArrayList(ParcelableStreamGeo.class.getClassLoader());
        List<ParcelableStreamDart> darts = pc.readArrayList(ParcelableStreamDart.class.getClassLoader());
        List<ParcelableStreamAdVerification> adVerifications = pc.readArrayList(ParcelableStreamAdVerification.class.getClassLoader());

        // Fresh lists typed by the interface receive the wrappers, and a null read leaves the
        // field as an empty list rather than null.
        this.geos = new ArrayList<StreamGeo>();

        if (geos != null) {
            this.geos.addAll(geos);
        }

        this.darts = new ArrayList<StreamDart>();

        if (darts != null) {
            this.darts.addAll(darts);
        }

        this.adVerifications = new ArrayList<StreamAdVerification>();

        if (adVerifications != null) {
            this.adVerifications.addAll(adVerifications);
        }

    }
}
