/*
 * Describes a stored piece of a stream as a URL with start and end positions. It moves between
 * components through Parcel and between Java object streams through custom serialization. Both
 * paths use the order url, start, end, and the private Parcel constructor and readObject read the
 * values back in that same order. Equality and hashing cover all three fields, so two partitions
 * match only when the url and both bounds agree.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamStoragePartition implements StreamStoragePartition, Parcelable, Serializable {
    public static final Creator<ParcelableStreamStoragePartition> CREATOR = new Creator<ParcelableStreamStoragePartition>() {
        @Override
        public ParcelableStreamStoragePartition createFromParcel(Parcel in) {
            return new ParcelableStreamStoragePartition(in);
        }

        @Override
        public ParcelableStreamStoragePartition[] newArray(int size) {
            return new ParcelableStreamStoragePartition[size];
        }
    };

    /**
     * Declared before url and start, but every write and read path handles it last.
     */
    private long end;

    private String url;

    private long start;

    private static final long serialVersionUID = -4556608876491852709L;

    /**
     * Must mirror writeObject: one String object first, then two raw longs. Swapping the start and
     * end reads would silently exchange the bounds.
     */
    private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException, IOException {
        url = (String) in.readObject();
        start = in.readLong();
        end = in.readLong();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(url);
        out.writeLong(start);
        out.writeLong(end);
    }

    /**
     * The long fields are autoboxed for Objects.equals, which then compares values; a null url
     * matches only another null url.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamStoragePartition that = (ParcelableStreamStoragePartition) o;
        return Objects.equals(end, that.end) &&
               Objects.equals(start, that.start) &&
               Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(end, start, url);
    }

    @Override
    public long getEnd() {
        return end;
    }

    @Override
    public long getStart() {
        return start;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Written as string, long, long; the Parcel constructor below reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(start);
        dest.writeLong(end);
    }

    /**
     * Create a new ParcelableStreamStoragePartition.
     */
    public ParcelableStreamStoragePartition(String url,
                                            long start,
                                            long end) {
        this.url = url;
        this.start = start;
        this.end = end;
    }

    private ParcelableStreamStoragePartition(Parcel in) {
        url = in.readString();
        start = in.readLong();
        end = in.readLong();
    }

    /**
     * Wrapper for StreamStoragePartition implementations
     *
     * @param source the source.
     */
    public ParcelableStreamStoragePartition(StreamStoragePartition source) {
        // Copies the url and both bounds from any StreamStoragePartition once, at construction.
        this.url = source.getUrl();
        this.start = source.getStart();
        this.end = source.getEnd();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
