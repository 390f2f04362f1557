/*
 * Holds one ad break (its ads, id, timing in seconds, size, position and type) and lets it cross
 * process or storage boundaries through both Android Parcel and Java serialization. Each transport
 * keeps its own field order, and each reader must follow its matching writer exactly. Instances
 * are built from raw values, copied from any StreamBreak, or rebuilt from a Parcel through
 * CREATOR. The getStartPosition and getEndPosition methods turn the seconds-based offset and
 * duration into whole milliseconds.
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

public class ParcelableStreamBreak implements StreamBreak, Parcelable, Serializable {
    /**
     * Android rebuilds instances from a Parcel through this public static field. newArray lets the
     * framework allocate typed arrays.
     */
    public static final Creator<ParcelableStreamBreak> CREATOR = new Creator<ParcelableStreamBreak>() {
        @Override
        public ParcelableStreamBreak createFromParcel(final Parcel parcel) {
            return new ParcelableStreamBreak(parcel);
        }

        @Override
        public ParcelableStreamBreak[] newArray(final int size) {
            return new ParcelableStreamBreak[size];
        }
    };

    /**
     * Java serialization checks this value when loading. Changing it makes streams written under
     * the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5730254009086372749L;

    private List<StreamAd> ads;

    private double breakEnd;

    private String breakId;

    private double duration;

    private double height;

    private String position;

    private double timeOffset;

    private String type;

    private double width;

    /**
     * Reads fields in exactly the order writeObject wrote them. Reordering either method alone
     * shifts every later value.
     */
    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ads       = (List<StreamAd>) ois.readObject();
        breakEnd  = ois.readDouble();
        breakId   = (String) ois.readObject();
        duration  = ois.readDouble();
        height    = ois.readDouble();
        position  = (String) ois.readObject();
        timeOffset = ois.readDouble();
        type      = (String) ois.readObject();
        width     = ois.readDouble();
    }

    /**
     * The order here, with breakEnd before breakId, is the contract readObject depends on. It
     * differs from the Parcel order in writeToParcel, so the two must not be mixed.
     */
    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.writeObject(ads);
        oos.writeDouble(breakEnd);
        oos.writeObject(breakId);
        oos.writeDouble(duration);
        oos.writeDouble(height);
        oos.writeObject(position);
        oos.writeDouble(timeOffset);
        oos.writeObject(type);
        oos.writeDouble(width);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final ParcelableStreamBreak other = (ParcelableStreamBreak) obj;
        // Objects.equals boxes each double into Double, whose equals compares bit patterns. So two
        // NaN offsets count as equal, while 0.0 and -0.0 do not.
        return Objects.equals(ads, other.ads) && Objects.equals(breakEnd, other.breakEnd) &&
            Objects.equals(breakId, other.breakId) && Objects.equals(duration, other.duration) &&
            Objects.equals(height, other.height) && Objects.equals(position, other.position) &&
            Objects.equals(timeOffset, other.timeOffset) && Objects.equals(type, other.type) &&
            Objects.equals(width, other.width);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ads, breakEnd, breakId, duration, height, position, timeOffset, type, width);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Scans ads in list order and returns the first ad whose creative equals the argument, or null
     * when none matches.
     */
    @Override
    public StreamAd getAd(final String creative) {
        for (final StreamAd ad: ads) {
            // The call is made on the ad's creative, so a null argument never matches a non-null
            // creative.
            if (ad.getCreative().equals(creative)) {
                return ad;
            }
        }

        return null;
    }

    @Override
    public List<StreamAd> getAds() {
        return ads;
    }

    @Override
    public double getBreakEnd() {
        return breakEnd;
    }

    @Override
    public String getBreakId() {
        return breakId;
    }

    @Override
    public double getDuration() {
        return duration;
    }
    /**
     * Adds the duration, converted to milliseconds, to the start. For example, timeOffset 12.5 and
     * duration 30.0 give 12500 + 30000 = 42500.
     */
    @Override
    public long getEndPosition() {
        return getStartPosition() + Double.valueOf(getDuration() * 1000.0).longValue();
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public String getPosition() {
        return position;
    }

    /**
     * Converts seconds to milliseconds and truncates toward zero via longValue. For example,
     * 1.2345 s gives 1234.5, which becomes 1234.
     */
    @Override
    public long getStartPosition() {
        return Double.valueOf(getTimeOffset() * 1000.0).longValue();
    }

    @Override
    public double getTimeOffset() {
        return timeOffset;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public double getWidth() {
        return width;
    }

    /**
     * Parcel order is ads, breakId, breakEnd, then the remaining values. The private Parcel
     * constructor reads back in this same sequence.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeList(ads);
        dest.writeString(breakId);
        dest.writeDouble(breakEnd);
        dest.writeDouble(duration);
        dest.writeDouble(height);
        dest.writeString(position);
        dest.writeDouble(timeOffset);
        dest.writeString(type);
        dest.writeDouble(width);
    }

    public ParcelableStreamBreak(final String breakId, final List<StreamAd> ads, final double duration,
        final double height, final double width, final double timeOffset, final String position,
        final String type, final double breakEnd) {
        this.ads        = ads;
        this.breakEnd   = breakEnd;
        this.breakId    = breakId;
        this.duration   = duration;
        this.height     = height;
        this.position   = position;
        this.timeOffset = timeOffset;
        this.type       = type;
        this.width      = width;
    }

    /**
     * Copies each value through the StreamBreak getters. The ads field ends up holding the same
     * List reference the source returns.
     */
    public ParcelableStreamBreak(final StreamBreak streamBreak) {
        ads        = streamBreak.getAds();
        breakEnd   = streamBreak.getBreakEnd();
        breakId    = streamBreak.getBreakId();
        duration   = streamBreak.getDuration();
        height     = streamBreak.getHeight();
        position   = streamBreak.getPosition();
        timeOffset = streamBreak.getTimeOffset();
        type       = streamBreak.getType();
        width      = streamBreak.getWidth();
    }

    private ParcelableStreamBreak(final Parcel in) {
        // The class loader lets the Parcel resolve each list element's class while unparceling.
        ads        = in.readArrayList(ParcelableStreamAd.class.getClassLoader());
        breakId    = in.readString();
        breakEnd   = in.readDouble();
        duration   = in.readDouble();
        height     = in.readDouble();
        position   = in.readString();
        timeOffset = in.readDouble();
        type       = in.readString();
        width      = in.readDouble();
    }
}
