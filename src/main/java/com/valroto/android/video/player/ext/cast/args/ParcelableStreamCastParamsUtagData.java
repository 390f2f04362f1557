/*
 * Carries three tag-data strings, page name, page type and platform version, through a Parcel in
 * that fixed order. The fields are public and mutable. The copy constructor turns any
 * StreamCastParamsUtagData into this form, as ParcelableStreamCastParams does.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableStreamCastParamsUtagData implements StreamCastParamsUtagData, Parcelable {
    public static final Parcelable.Creator<ParcelableStreamCastParamsUtagData> CREATOR = new Parcelable.Creator<ParcelableStreamCastParamsUtagData>() {
        @Override
        public ParcelableStreamCastParamsUtagData createFromParcel(Parcel parcel) {
            return new ParcelableStreamCastParamsUtagData(parcel);
        }

        @Override
        public ParcelableStreamCastParamsUtagData[] newArray(int size) {
            return new ParcelableStreamCastParamsUtagData[size];
        }
    };
    public String page_name;
    public String page_type;
    public String platform_version;

    /**
     * Public, unlike the parcel constructors of the sibling classes; the reads must follow
     * writeToParcel's order.
     */
    public ParcelableStreamCastParamsUtagData(Parcel parcel) {
        this.page_name = parcel.readString();
        this.page_type = parcel.readString();
        this.platform_version = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getPageName() {
        return this.page_name;
    }

    @Override
    public String getPageType() {
        return this.page_type;
    }

    @Override
    public String getPlatformVersion() {
        return this.platform_version;
    }

    /**
     * A null string is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.page_name);
        parcel.writeString(this.page_type);
        parcel.writeString(this.platform_version);
    }

    public ParcelableStreamCastParamsUtagData(String page_name, String page_type, String platform_version) {
        this.page_name = page_name;
        this.page_type = page_type;
        this.platform_version = platform_version;
    }

    /**
     * Throws NullPointerException for a null source.
     */
    public ParcelableStreamCastParamsUtagData(StreamCastParamsUtagData streamCastParamsUtagData) {
        this.page_name = streamCastParamsUtagData.getPageName();
        this.page_type = streamCastParamsUtagData.getPageType();
        this.platform_version = streamCastParamsUtagData.getPlatformVersion();
    }
}
