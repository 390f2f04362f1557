/*
 * Pairs a tracking string with an event string and carries the pair through Parcel and Java object
 * streams, always writing tracking first and then event. Equality and hashing use both strings, so
 * a null in either one matches only a null in the same place.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamTrackingEvent implements StreamTrackingEvent, Parcelable, Serializable {
    public static final Creator<ParcelableStreamTrackingEvent> CREATOR = new Creator<ParcelableStreamTrackingEvent>() {
        @Override
        public ParcelableStreamTrackingEvent createFromParcel(Parcel in) {
            return new ParcelableStreamTrackingEvent(in);
        }

        @Override
        public ParcelableStreamTrackingEvent[] newArray(int size) {
            return new ParcelableStreamTrackingEvent[size];
        }
    };

    private String event;

    private String tracking;

    private static final long serialVersionUID = -7618249670968228329L;

    /**
     * Reads tracking first, matching writeObject, even though event is declared first; keep both
     * methods in step.
     */
    private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException, IOException {
        tracking = (String) in.readObject();
        event = (String) in.readObject();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(tracking);
        out.writeObject(event);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamTrackingEvent that = (ParcelableStreamTrackingEvent) o;
        return Objects.equals(tracking, that.tracking) && Objects.equals(event, that.event);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tracking, event);
    }

    @Override
    public String getEvent() {
        return event;
    }

    @Override
    public String getTracking() {
        return tracking;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same tracking-then-event order as the private Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tracking);
        dest.writeString(event);
    }

    /**
     * Create a new ParcelableStreamTrackingEvent.
     */
    public ParcelableStreamTrackingEvent(String tracking,
                                         String event) {
        this.tracking = tracking;
        this.event = event;
    }

    private ParcelableStreamTrackingEvent(Parcel in) {
        tracking = in.readString();
        event = in.readString();
    }

    /**
     * Wrapper for StreamTrackingEvent implementations
     *
     * @param source the source.
     */
    public ParcelableStreamTrackingEvent(StreamTrackingEvent source) {
        // There is no null check on source, so a null source throws NullPointerException at the
        // first getter call.
        this.tracking = source.getTracking();
        this.event = source.getEvent();
    }
}
