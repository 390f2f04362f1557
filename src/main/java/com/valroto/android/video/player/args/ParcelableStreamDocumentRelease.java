/*
 * Holds one stream release's format, URL, size and aspect ratio, and carries it across Android
 * Parcels and Java serialization. Each path has a writer and a reader that must handle the fields
 * in the same order: the format as an int code, then url, width, height and aspectRatio. An
 * instance is built either from another StreamDocumentRelease, field by field, or from explicit
 * values. equals and hashCode both use all five fields.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

public class ParcelableStreamDocumentRelease implements StreamDocumentRelease, Parcelable, Serializable {

    private StreamDocumentRelease.FormatType format;
    private String url;
    private Integer width;
    private Integer height;
    private Double aspectRatio;

    private static final long serialVersionUID = 6020467386508889424L;

    /**
     * Reads back the slots writeObject writes, in the same order, and turns the int code back into
     * a FormatType through FormatType.valueOf.
     */
    private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
        this.format = StreamDocumentRelease.FormatType.valueOf(aInputStream.readInt());
        this.url = (String)aInputStream.readObject();
        this.width = (Integer) aInputStream.readInt();
        this.height = (Integer) aInputStream.readInt();
        this.aspectRatio = (Double) aInputStream.readDouble();
    }

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        // A null format is written as the Invalid type's value, so this int slot is filled
        // whatever the field holds.
        aOutputStream.writeInt((this.format != null ? this.format : StreamDocumentRelease.FormatType.Invalid).getValue());
        aOutputStream.writeObject(this.url);
        aOutputStream.writeInt(this.width);
        aOutputStream.writeInt(this.height);
        aOutputStream.writeDouble(this.aspectRatio);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null) return false;
        // Because exact classes are compared, a subclass instance never equals an instance of this
        // class, even when the fields match.
        if(getClass() != obj.getClass()) return false;

        ParcelableStreamDocumentRelease that = (ParcelableStreamDocumentRelease) obj;
        return
                Objects.equals(this.aspectRatio, that.aspectRatio) &&
                Objects.equals(this.format, that.format) &&
                Objects.equals(this.height, that.height) &&
                Objects.equals(this.url, that.url) &&
                Objects.equals(this.width, that.width);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal objects get equal hash codes.
        return Objects.hash(aspectRatio, format, height, url, width);
    }

    @Override
    public Double getAspectRatio() {

        return this.aspectRatio;
    }

    @Override
    public FormatType getFormat() {

        return this.format;
    }

    @Override
    public Integer getHeight() {

        return this.height;
    }

    @Override
    public String getUrl() {

        return this.url;
    }

    @Override
    public Integer getWidth() {

        return this.width;
    }

    @Override
    public int describeContents() {

        // Zero marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {

        // Slot order must match the Parcel constructor. A null format is sent as Invalid's code,
        // and writeString also accepts a null url.
        arg0.writeInt((this.format != null ? this.format : StreamDocumentRelease.FormatType.Invalid).getValue());
        arg0.writeString(this.url);
        arg0.writeInt(this.width);
        arg0.writeInt(this.height);
        arg0.writeDouble(this.aspectRatio);
    }

    /**
     * Android looks up this static field to rebuild parcelled instances; createFromParcel hands
     * the parcel to the private constructor.
     */
    public static final Parcelable.Creator<ParcelableStreamDocumentRelease> CREATOR = new Parcelable.Creator<ParcelableStreamDocumentRelease>() {
        public ParcelableStreamDocumentRelease createFromParcel(Parcel in) {

            return new ParcelableStreamDocumentRelease(in);
        }

        public ParcelableStreamDocumentRelease[] newArray(int size) {

            return new ParcelableStreamDocumentRelease[size];
        }
    };

    /**
     * Ctor.
     *
     * @param documentRelease
     */
    public ParcelableStreamDocumentRelease(StreamDocumentRelease documentRelease) {
        // The source must not be null. Each value is read from it once here and stored.
        this.format = documentRelease.getFormat();
        this.url = documentRelease.getUrl();
        this.width = documentRelease.getWidth();
        this.height = documentRelease.getHeight();
        this.aspectRatio = documentRelease.getAspectRatio();
    }

    /**
     * Ctor.
     *
     * @param format
     * @param url
     * @param width
     * @param height
     * @param aspectRatio
     */
    public ParcelableStreamDocumentRelease(StreamDocumentRelease.FormatType format, String url, Integer width, Integer height, Double aspectRatio) {
        this.format = format;
        this.url = url;
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    private ParcelableStreamDocumentRelease(Parcel pc) {
        this.format = StreamDocumentRelease.FormatType.valueOf(pc.readInt());
        this.url = pc.readString();
        this.width = (Integer) pc.readInt();
        this.height = (Integer) pc.readInt();
        this.aspectRatio = (Double) pc.readDouble();
    }
}
