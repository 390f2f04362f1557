/*
 * Holds the name, platform, version and build strings that describe a cast request's source and
 * carries them through a Parcel. writeToParcel writes name, platform, version and build, and the
 * private parcel constructor reads them in that same order. The copy constructor turns any
 * StreamCastParamsSource into this form for ParcelableStreamCastParams.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableStreamCastParamsSource implements StreamCastParamsSource, Parcelable {
    public static final Parcelable.Creator<ParcelableStreamCastParamsSource> CREATOR = new Parcelable.Creator<ParcelableStreamCastParamsSource>() {
        @Override
        public ParcelableStreamCastParamsSource createFromParcel(Parcel parcel) {
            return new ParcelableStreamCastParamsSource(parcel);
        }

        @Override
        public ParcelableStreamCastParamsSource[] newArray(int size) {
            return new ParcelableStreamCastParamsSource[size];
        }
    };
    /**
     * The fields are not final, but nothing here changes them after construction.
     */
    private String build;
    private String name;
    private String platform;
    private String version;

    /**
     * All four values are strings, so a change in the read order would pass unnoticed and move
     * values between fields, for example putting the version into build.
     */
    private ParcelableStreamCastParamsSource(Parcel parcel) {
        this.name = parcel.readString();
        this.platform = parcel.readString();
        this.version = parcel.readString();
        this.build = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getVideoCastSourceBuild() {
        return this.build;
    }

    @Override
    public String getVideoCastSourceName() {
        return this.name;
    }

    @Override
    public String getVideoCastSourcePlatform() {
        return this.platform;
    }

    @Override
    public String getVideoCastSourceVersion() {
        return this.version;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.platform);
        parcel.writeString(this.version);
        parcel.writeString(this.build);
    }

    /**
     * Any argument may be null; writeString and readString carry a null through as null.
     */
    public ParcelableStreamCastParamsSource(String name, String platform, String version, String build) {
        this.name = name;
        this.platform = platform;
        this.version = version;
        this.build = build;
    }

    /**
     * Throws NullPointerException for a null source.
     */
    public ParcelableStreamCastParamsSource(StreamCastParamsSource streamCastParamsSource) {
        this.name = streamCastParamsSource.getVideoCastSourceName();
        this.platform = streamCastParamsSource.getVideoCastSourcePlatform();
        this.version = streamCastParamsSource.getVideoCastSourceVersion();
        this.build = streamCastParamsSource.getVideoCastSourceBuild();
    }
}
