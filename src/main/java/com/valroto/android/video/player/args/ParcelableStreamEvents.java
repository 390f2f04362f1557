/*
 * Holds eight lists of strings, one per stream event kind such as impressions, quartiles and
 * clicks, and carries them across Android Parcels and Java serialization. Both paths write and
 * read the lists in one fixed order: firstquartiles, clicktrackings, GENERIC, midpoints,
 * thirdquartiles, impressions, completes, clickthroughs. A change to the writer on either path has
 * to be made to the matching reader too. The constructors store the given lists as they are,
 * without copying, and equals and hashCode cover all eight.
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

public class ParcelableStreamEvents implements StreamEvents, Parcelable, Serializable {

    private static final long serialVersionUID = -8994428603175082016L;

    private List<String> firstquartiles;
    private List<String> clicktrackings;
    private List<String> GENERIC;
    private List<String> midpoints;
    private List<String> thirdquartiles;
    private List<String> impressions;
    private List<String> completes;
    private List<String> clickthroughs;

    /**
     * The order must match writeObject. Each slot is cast to List<String> without an element
     * check, so a list holding other types fails only when an element is later used as a String.
     */
    private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
        firstquartiles = (List<String>)aInputStream.readObject();
        clicktrackings = (List<String>)aInputStream.readObject();
        GENERIC = (List<String>)aInputStream.readObject();
        midpoints = (List<String>)aInputStream.readObject();
        thirdquartiles = (List<String>)aInputStream.readObject();
        impressions = (List<String>)aInputStream.readObject();
        completes = (List<String>)aInputStream.readObject();
        clickthroughs = (List<String>)aInputStream.readObject();
    }

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        // Each list is written as a whole object, so the list must be Serializable at runtime. A
        // null list is written as null and read back as null.
        aOutputStream.writeObject(firstquartiles);
        aOutputStream.writeObject(clicktrackings);
        aOutputStream.writeObject(GENERIC);
        aOutputStream.writeObject(midpoints);
        aOutputStream.writeObject(thirdquartiles);
        aOutputStream.writeObject(impressions);
        aOutputStream.writeObject(completes);
        aOutputStream.writeObject(clickthroughs);
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        ParcelableStreamEvents that = (ParcelableStreamEvents) obj;
        // List equality is element by element and in order, so the same strings in another order
        // make two instances unequal.
        return
                Objects.equals(this.clickthroughs, that.clickthroughs) &&
                        Objects.equals(this.clicktrackings, that.clicktrackings) &&
                        Objects.equals(this.completes, that.completes) &&
                        Objects.equals(this.firstquartiles, that.firstquartiles) &&
                        Objects.equals(this.GENERIC, that.GENERIC) &&
                        Objects.equals(this.impressions, that.impressions) &&
                        Objects.equals(this.midpoints, that.midpoints) &&
                        Objects.equals(this.thirdquartiles, that.thirdquartiles);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, which keeps the two consistent.
        return Objects.hash(clickthroughs, clicktrackings, completes, firstquartiles, GENERIC, impressions,
                midpoints, thirdquartiles);
    }

    @Override
    public List<String> getClickthroughs() {

        return clickthroughs;
    }

    @Override
    public List<String> getClicktrackings() {

        return clicktrackings;
    }

    @Override
    public List<String> getCompletes() {

        return completes;
    }

    @Override
    public List<String> getFirstquartiles() {

        return firstquartiles;
    }

    @Override
    public List<String> getGENERIC() {

        return GENERIC;
    }

    @Override
    public List<String> getImpressions() {

        return impressions;
    }

    @Override
    public List<String> getMidpoints() {

        return midpoints;
    }

    @Override
    public List<String> getThirdquartiles() {

        return thirdquartiles;
    }

    @Override
    public int describeContents() {

        // Zero marks that no file descriptors are inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {

        // writeList stores a null list as a marker that readArrayList turns back into null, and an
        // empty list as empty, so both survive the trip.
        arg0.writeList(firstquartiles);
        arg0.writeList(clicktrackings);
        arg0.writeList(GENERIC);
        arg0.writeList(midpoints);
        arg0.writeList(thirdquartiles);
        arg0.writeList(impressions);
        arg0.writeList(completes);
        arg0.writeList(clickthroughs);
    }

    /**
     * CTOR.
     * 
     * @param firstquartiles
     * @param clicktrackings
     * @param generic
     * @param midpoints
     * @param thirdquartiles
     * @param impressions
     * @param completes
     * @param clickthroughs
     */
    public ParcelableStreamEvents(List<String> firstquartiles, List<String> clicktrackings, List<String> generic,
            List<String> midpoints, List<String> thirdquartiles, List<String> impressions, List<String> completes,
            List<String> clickthroughs) {
        // The lists are kept by reference: a caller that later changes one of them also changes
        // this object's values and hash code.
        this.firstquartiles = firstquartiles;
        this.clicktrackings = clicktrackings;
        this.GENERIC = generic;
        this.midpoints = midpoints;
        this.thirdquartiles = thirdquartiles;
        this.impressions = impressions;
        this.completes = completes;
        this.clickthroughs = clickthroughs;
    }

    public ParcelableStreamEvents(StreamEvents events) {
        // Takes the other object's lists by reference, so the argument must not be null, and both
        // objects then share the same lists.
        this.firstquartiles = events.getFirstquartiles();
        this.clicktrackings = events.getClicktrackings();
        this.GENERIC = events.getGENERIC();
        this.midpoints = events.getMidpoints();
        this.thirdquartiles = events.getThirdquartiles();
        this.impressions = events.getImpressions();
        this.completes = events.getCompletes();
        this.clickthroughs = events.getClickthroughs();

    }

    private ParcelableStreamEvents(Parcel pc) {
        // The String class loader is passed for the elements. These reads must keep
        // writeToParcel's order, since a Parcel carries no field names.
        this.firstquartiles = pc.readArrayList(String.class.getClassLoader());
        this.clicktrackings = pc.readArrayList(String.class.getClassLoader());
        this.GENERIC = pc.readArrayList(String.class.getClassLoader());
        this.midpoints = pc.readArrayList(String.class.getClassLoader());
        this.thirdquartiles = pc.readArrayList(String.class.getClassLoader());
        this.impressions = pc.readArrayList(String.class.getClassLoader());
        this.completes = pc.readArrayList(String.class.getClassLoader());
        this.clickthroughs = pc.readArrayList(String.class.getClassLoader());
    }

    /**
     * Android finds this static field to rebuild instances; createFromParcel delegates to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamEvents> CREATOR = new Parcelable.Creator<ParcelableStreamEvents>() {
        public ParcelableStreamEvents createFromParcel(Parcel in) {

            return new ParcelableStreamEvents(in);
        }

        public ParcelableStreamEvents[] newArray(int size) {

            return new ParcelableStreamEvents[size];
        }
    };

}
