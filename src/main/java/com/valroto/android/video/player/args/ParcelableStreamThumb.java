/*
 * Carries thumbnail values (width, height, a string prefix, and two further integers, bw and bh)
 * through Parcel and Java object streams. Every write and read path uses the order width, prefix,
 * bw, bh, height. That order differs from the order the fields are declared in, so a new field has
 * to be placed at the same position in writeObject, readObject, writeToParcel and the Parcel
 * constructor. The Integer fields are unboxed to int when written and boxed again when read.
 * Equality and hashing cover all five values.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamThumb implements StreamThumb, Parcelable, Serializable {
    public static final Creator<ParcelableStreamThumb> CREATOR = new Creator<ParcelableStreamThumb>() {
        @Override
        public ParcelableStreamThumb createFromParcel(Parcel in) {
            return new ParcelableStreamThumb(in);
        }

        @Override
        public ParcelableStreamThumb[] newArray(int size) {
            return new ParcelableStreamThumb[size];
        }
    };

    private Integer bh;

    private Integer bw;

    private Integer height;

    private String prefix;

    private Integer width;

    private static final long serialVersionUID = 2396852058566508039L;

    /**
     * readInt returns a primitive int, which autoboxes into each Integer field; the sequence
     * mirrors writeObject exactly.
     */
    private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException, IOException {
        width = in.readInt();
        prefix = (String) in.readObject();
        bw = in.readInt();
        bh = in.readInt();
        height = in.readInt();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeInt(width);
        out.writeObject(prefix);
        out.writeInt(bw);
        out.writeInt(bh);
        out.writeInt(height);
    }

    /**
     * Objects.equals on the Integer fields compares boxed values by number, not by identity, so
     * two separately boxed widths of 120 are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParcelableStreamThumb that = (ParcelableStreamThumb) o;
        return Objects.equals(width, that.width) &&
                Objects.equals(prefix, that.prefix) &&
                Objects.equals(bw, that.bw) &&
                Objects.equals(bh, that.bh) &&
                Objects.equals(height, that.height);
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, prefix, bw, bh, height);
    }

    @Override
    public Integer getBh() {
        return bh;
    }

    @Override
    public Integer getBw() {
        return bw;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    /**
     * Parcel carries no field names, so the private constructor must read int, string, int, int,
     * int in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeString(prefix);
        dest.writeInt(bw);
        dest.writeInt(bh);
        dest.writeInt(height);
    }

    /**
     * Create a new ParcelableStreamThumb.
     */
    public ParcelableStreamThumb(Integer width,
                                 String prefix,
                                 Integer bw,
                                 Integer bh,
                                 Integer height) {
        this.width = width;
        this.prefix = prefix;
        this.bw = bw;
        this.bh = bh;
        this.height = height;
    }

    private ParcelableStreamThumb(Parcel in) {
        width = in.readInt();
        prefix = in.readString();
        bw = in.readInt();
        bh = in.readInt();
        height = in.readInt();
    }

    /**
     * Wrapper for StreamThumb implementations
     *
     * @param source the source.
     */
    public ParcelableStreamThumb(StreamThumb source) {
        // Stores each getter result as returned, reading each one once.
        this.width = source.getWidth();
        this.prefix = source.getPrefix();
        this.bw = source.getBw();
        this.bh = source.getBh();
        this.height = source.getHeight();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
