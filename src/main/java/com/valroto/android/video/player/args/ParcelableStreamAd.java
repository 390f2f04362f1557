/*
 * Holds one ad's description (format and framework strings, creative data, companion and extension
 * lists, a nullable duration, event data and five playback positions) and carries it across
 * Android Parcel and Java serialization boundaries. Each write path has a matching read path that
 * handles the fields in one fixed order: writeToParcel pairs with the private Parcel constructor,
 * and writeObject pairs with readObject. Instances come from the full or ten-argument constructor,
 * from a copy of any StreamAd, or from CREATOR when a Parcel is unpacked. The positions stay
 * mutable through setters, and equals and hashCode cover all fields.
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

public class ParcelableStreamAd implements StreamAd, Parcelable, Serializable {
    /**
     * Keeping this value fixed lets streams written by writeObject keep deserializing; changing it
     * makes previously serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 841478089538000142L;

    /**
     * Android uses this public static field to rebuild instances; createFromParcel passes the
     * Parcel to the private constructor, which must read fields in the order writeToParcel wrote
     * them.
     */
    public static final Creator<ParcelableStreamAd> CREATOR = new Creator<ParcelableStreamAd>() {
        @Override
        public ParcelableStreamAd createFromParcel(Parcel in) {
            return new ParcelableStreamAd(in);
        }

        @Override
        public ParcelableStreamAd[] newArray(int size) {
            return new ParcelableStreamAd[size];
        }
    };

    private String mimeType;
    private String apiFramework;
    private StreamFwParameters fwParameters;
    private String creativeId;
    private List<StreamCompanion> companions;
    private String creative;
    private List<StreamExtension> extensions;
    private Double duration;
    private String adId;
    private StreamEvents events;
    /**
     * In the ten-argument constructor all five positions start at 0; after construction they can
     * be changed through the setters.
     */
    private long startPosition;
    private long firstQuartilePosition;
    private long midPointPosition;
    private long thirdQuartilePosition;
    private long endPosition;

    /**
     * Reads the object fields and then the five longs in exactly the order writeObject wrote them,
     * so any reordering on one side shifts every later read. The list casts are unchecked, so
     * element types are not verified here.
     */
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        mimeType = (String) ois.readObject();
        apiFramework = (String) ois.readObject();
        fwParameters = (StreamFwParameters) ois.readObject();
        creativeId = (String) ois.readObject();
        companions = (List<StreamCompanion>) ois.readObject();
        creative = (String) ois.readObject();
        extensions = (List<StreamExtension>) ois.readObject();
        // Duration is stored as an object, so a null duration stays null.
        duration = (Double) ois.readObject();
        adId = (String) ois.readObject();
        events = (StreamEvents) ois.readObject();
        startPosition = ois.readLong();
        firstQuartilePosition = ois.readLong();
        midPointPosition = ois.readLong();
        thirdQuartilePosition = ois.readLong();
        endPosition = ois.readLong();
    }

    /**
     * Writes nested objects as they are, without the wrappers writeToParcel uses, so fwParameters,
     * events and every list element must themselves be Serializable for this call to succeed.
     */
    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        oos.writeObject(mimeType);
        oos.writeObject(apiFramework);
        oos.writeObject(fwParameters);
        oos.writeObject(creativeId);
        oos.writeObject(companions);
        oos.writeObject(creative);
        oos.writeObject(extensions);
        oos.writeObject(duration);
        oos.writeObject(adId);
        oos.writeObject(events);
        oos.writeLong(startPosition);
        oos.writeLong(firstQuartilePosition);
        oos.writeLong(midPointPosition);
        oos.writeLong(thirdQuartilePosition);
        oos.writeLong(endPosition);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so a subclass instance never equals a ParcelableStreamAd,
        // even when its field values match.
        if (getClass() != o.getClass()) return false;

        ParcelableStreamAd that = (ParcelableStreamAd) o;
        // The longs are boxed for Objects.equals, which still compares their values. The skip flag
        // is derived from fwParameters, and hashCode leaves it out; hashes stay consistent because
        // every hashed field is also compared here.
        return Objects.equals(adId, that.adId) &&
                Objects.equals(apiFramework, that.apiFramework) &&
                Objects.equals(companions, that.companions) &&
                Objects.equals(creative, that.creative) &&
                Objects.equals(creativeId, that.creativeId) &&
                Objects.equals(duration, that.duration) &&
                Objects.equals(events, that.events) &&
                Objects.equals(extensions, that.extensions) &&
                Objects.equals(fwParameters, that.fwParameters) &&
                Objects.equals(mimeType, that.mimeType) &&
                Objects.equals(startPosition, that.startPosition) &&
                Objects.equals(firstQuartilePosition, that.firstQuartilePosition) &&
                Objects.equals(midPointPosition, that.midPointPosition) &&
                Objects.equals(thirdQuartilePosition, that.thirdQuartilePosition) &&
                Objects.equals(endPosition, that.endPosition) &&
                Objects.equals(getIsSkippable(), that.getIsSkippable());
    }

    @Override
    public int hashCode() {
        // Because the positions are hashed, calling a position setter changes the hash, so an
        // instance should not be mutated while it is a key in a hash-based collection.
        return Objects.hash(adId, apiFramework, companions, creative, creativeId, duration, events,
                extensions, fwParameters, mimeType, startPosition, firstQuartilePosition,
                midPointPosition, thirdQuartilePosition, endPosition);
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public List<StreamCompanion> getCompanions() {
        return companions;
    }

    @Override
    public String getCreative() {
        return creative;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public Double getDuration() {
        return duration;
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public StreamEvents getEvents() {
        return events;
    }

    @Override
    public List<StreamExtension> getExtensions() {
        return extensions;
    }

    @Override
    public long getFirstQuartilePosition() {
        return firstQuartilePosition;
    }

    @Override
    public StreamFwParameters getFwParameters() {
        return fwParameters;
    }

    @Override
    public boolean getIsSkippable() {
        // Returns true only when the ad unit name contains "skippable" in any letter case. For
        // example, "PreRoll_Skippable" lowercases to "preroll_skippable" and matches. A null
        // fwParameters or a null name gives false.
        if (fwParameters != null) {
            String value = fwParameters.getFwAdUnitName();
            if (value != null) {
                return value.toLowerCase().contains("skippable");
            }
        }
        return false;
    }

    @Override
    public long getMidPointPosition() {
        return midPointPosition;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    @Override
    public long getThirdQuartilePosition() {
        return thirdQuartilePosition;
    }

    /**
     * Stores the value as given; nothing checks it against the other positions or against
     * duration.
     */
    @Override
    public void setEndPosition(long value) {
        endPosition = value;
    }

    @Override
    public void setFirstQuartilePosition(long value) {
        firstQuartilePosition = value;
    }

    @Override
    public void setMidPointPosition(long value) {
        midPointPosition = value;
    }

    @Override
    public void setStartPosition(long value) {
        startPosition = value;
    }

    @Override
    public void setThirdQuartilePosition(long value) {
        thirdQuartilePosition = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mimeType);
        dest.writeString(apiFramework);
        // Wraps fwParameters in a ParcelableStreamFwParameters copy so any StreamFwParameters
        // implementation can be written, and writes null as null. The reader gets the wrapper type
        // back, not the original object.
        dest.writeParcelable(fwParameters != null ? new ParcelableStreamFwParameters(fwParameters) : null, flags);
        dest.writeString(creativeId);
        // writeList passes each element through writeValue, so every element must be a type Parcel
        // can write; a null list comes back as null.
        dest.writeList(companions);
        dest.writeString(creative);
        dest.writeList(extensions);
        // writeValue stores a type tag before the value, which is why a null duration comes back
        // as null rather than 0.
        dest.writeValue(duration);
        dest.writeString(adId);
        dest.writeParcelable(events != null ? new ParcelableStreamEvents(events) : null, flags);
        dest.writeLong(startPosition);
        dest.writeLong(firstQuartilePosition);
        dest.writeLong(midPointPosition);
        dest.writeLong(thirdQuartilePosition);
        dest.writeLong(endPosition);
    }

    /**
     * Stores the given references directly, so later changes to the caller's lists are visible
     * through this object.
     */
    public ParcelableStreamAd(String mimeType,
                              String apiFramework,
                              StreamFwParameters fwParameters,
                              String creativeId,
                              List<StreamCompanion> companions,
                              String creative,
                              List<StreamExtension> extensions,
                              Double duration,
                              String adId,
                              StreamEvents events,
                              long startPosition,
                              long firstQuartilePosition,
                              long midPointPosition,
                              long thirdQuartilePosition,
                              long endPosition) {
        this.mimeType = mimeType;
        this.apiFramework = apiFramework;
        this.fwParameters = fwParameters;
        this.creativeId = creativeId;
        this.companions = companions;
        this.creative = creative;
        this.extensions = extensions;
        this.duration = duration;
        this.adId = adId;
        this.events = events;
        this.startPosition = startPosition;
        this.firstQuartilePosition = firstQuartilePosition;
        this.midPointPosition = midPointPosition;
        this.thirdQuartilePosition = thirdQuartilePosition;
        this.endPosition = endPosition;
    }

    public ParcelableStreamAd(String mimeType,
                              String apiFramework,
                              StreamFwParameters fwParameters,
                              String creativeId,
                              List<StreamCompanion> companions,
                              String creative,
                              List<StreamExtension> extensions,
                              Double duration,
                              String adId,
                              StreamEvents events) {
        this.mimeType = mimeType;
        this.apiFramework = apiFramework;
        this.fwParameters = fwParameters;
        this.creativeId = creativeId;
        this.companions = companions;
        this.creative = creative;
        this.extensions = extensions;
        this.duration = duration;
        this.adId = adId;
        this.events = events;
        this.startPosition = 0L;
        this.firstQuartilePosition = 0L;
        this.midPointPosition = 0L;
        this.thirdQuartilePosition = 0L;
        this.endPosition = 0L;
    }

    /**
     * The class loaders let Parcel resolve the nested wrapper types and the list element types.
     * readArrayList yields an ArrayList whatever List type was written.
     */
    private ParcelableStreamAd(Parcel in) {
        mimeType = in.readString();
        apiFramework = in.readString();
        fwParameters = in.readParcelable(ParcelableStreamFwParameters.class.getClassLoader());
        creativeId = in.readString();
        companions = in.readArrayList(ParcelableStreamCompanion.class.getClassLoader());
        creative = in.readString();
        extensions = in.readArrayList(ParcelableStreamExtension.class.getClassLoader());
        duration = (Double) in.readValue(Double.class.getClassLoader());
        adId = in.readString();
        events = in.readParcelable(ParcelableStreamEvents.class.getClassLoader());
        startPosition = in.readLong();
        firstQuartilePosition = in.readLong();
        midPointPosition = in.readLong();
        thirdQuartilePosition = in.readLong();
        endPosition = in.readLong();
    }

    /**
     * Copies every field by reference, including the current positions. The source must not be
     * null, since each value is read through it.
     */
    public ParcelableStreamAd(StreamAd streamAd) {
        mimeType = streamAd.getMimeType();
        apiFramework = streamAd.getApiFramework();
        fwParameters = streamAd.getFwParameters();
        creativeId = streamAd.getCreativeId();
        companions = streamAd.getCompanions();
        creative = streamAd.getCreative();
        extensions = streamAd.getExtensions();
        duration = streamAd.getDuration();
        adId = streamAd.getAdId();
        events = streamAd.getEvents();
        startPosition = streamAd.getStartPosition();
        firstQuartilePosition = streamAd.getFirstQuartilePosition();
        midPointPosition = streamAd.getMidPointPosition();
        thirdQuartilePosition = streamAd.getThirdQuartilePosition();
        endPosition = streamAd.getEndPosition();
    }
}
