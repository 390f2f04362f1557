/*
 * Carries three ad-list metadata values, two nullable Integer durations and a start-time string,
 * across Parcel and Java serialization boundaries. Each write path has a matching read path that
 * must process the fields in the same order: duration, string, duration. Copies can also be made
 * from any StreamAdListMetum.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamAdListMetum implements StreamAdListMetum, Parcelable, Serializable {
    private static final long serialVersionUID = 6786591431148531448L;

    /**
     * Android's Parcel machinery uses this field to recreate instances through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamAdListMetum> CREATOR = new Parcelable.Creator<ParcelableStreamAdListMetum>() {
        @Override
        public ParcelableStreamAdListMetum createFromParcel(Parcel in) {
            return new ParcelableStreamAdListMetum(in);
        }

        @Override
        public ParcelableStreamAdListMetum[] newArray(int size) {
            return new ParcelableStreamAdListMetum[size];
        }
    };

    /**
     * Uses Integer rather than int so an absent value can be held as null. The start time is kept
     * as the raw string and is not parsed anywhere in this class.
     */
    private Integer scteAdDuration;
    private String adStartTimeUtc;
    private Integer actualAdDuration;

    /**
     * Reads must follow the order of writeObject: duration, string, duration. The durations are
     * stored as objects, so a null duration stays null.
     */
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        scteAdDuration = (Integer) ois.readObject();
        adStartTimeUtc = (String) ois.readObject();
        actualAdDuration = (Integer) ois.readObject();
    }

    /**
     * The Integer fields are written as objects, so either may be null.
     */
    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        oos.writeObject(scteAdDuration);
        oos.writeObject(adStartTimeUtc);
        oos.writeObject(actualAdDuration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so subclasses never compare equal. All three fields are
        // compared with the null-safe Objects.equals.
        if (getClass() != o.getClass()) return false;

        ParcelableStreamAdListMetum that = (ParcelableStreamAdListMetum) o;
        return Objects.equals(adStartTimeUtc, that.adStartTimeUtc) &&
                Objects.equals(actualAdDuration, that.actualAdDuration) &&
                Objects.equals(scteAdDuration, that.scteAdDuration);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances always share a
        // hash. The argument order here differs from the declaration order, which affects only the
        // resulting number.
        return Objects.hash(adStartTimeUtc, actualAdDuration, scteAdDuration);
    }

    @Override
    public Integer getActualAdDuration() {
        return actualAdDuration;
    }

    @Override
    public String getAdStartTimeUtc() {
        return adStartTimeUtc;
    }

    @Override
    public Integer getScteAdDuration() {
        return scteAdDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is duration, string, duration. It must match the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(scteAdDuration);
        dest.writeString(adStartTimeUtc);
        dest.writeValue(actualAdDuration);
    }

    /**
     * The durations come back as the stored values, so a null duration stays null after a
     * Parcel round trip.
     */
    private ParcelableStreamAdListMetum(Parcel in) {
        scteAdDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        adStartTimeUtc = in.readString();
        actualAdDuration = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Stores the arguments as given; null durations are accepted and survive both round trips.
     */
    public ParcelableStreamAdListMetum(Integer scteAdDuration,
                                       String adStartTimeUtc,
                                       Integer actualAdDuration) {
        this.scteAdDuration = scteAdDuration;
        this.adStartTimeUtc = adStartTimeUtc;
        this.actualAdDuration = actualAdDuration;
    }

    /**
     * The source must not be null. Integer and String are immutable, so the copied values cannot
     * change through the source afterwards.
     */
    public ParcelableStreamAdListMetum(StreamAdListMetum streamAdListMetum) {
        scteAdDuration = streamAdListMetum.getScteAdDuration();
        adStartTimeUtc = streamAdListMetum.getAdStartTimeUtc();
        actualAdDuration = streamAdListMetum.getActualAdDuration();
    }
}
