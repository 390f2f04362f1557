/*
 * Bundles the cast request parameters into one Parcelable: an IAP receipt plus source, tag-data,
 * ads and heartbeat sub-objects. Both public constructors wrap each sub-object in its Parcelable
 * class so writeToParcel can nest them with writeParcelable. The private parcel constructor reads
 * them back in the same order. The fields are public and can be replaced after construction.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableStreamCastParams implements StreamCastParams, Parcelable {
    public static final Parcelable.Creator<ParcelableStreamCastParams> CREATOR = new Parcelable.Creator<ParcelableStreamCastParams>() {
        @Override
        public ParcelableStreamCastParams createFromParcel(Parcel parcel) {
            return new ParcelableStreamCastParams(parcel);
        }

        @Override
        public ParcelableStreamCastParams[] newArray(int size) {
            return new ParcelableStreamCastParams[size];
        }
    };
    public ParcelableStreamCastParamsAds ads;
    public ParcelableStreamCastHeartbeat heartbeat;
    public String iapReceipt;
    public ParcelableStreamCastParamsSource source;
    public ParcelableStreamCastParamsUtagData utag_data;

    /**
     * Reads must follow writeToParcel's order: receipt, source, tag data, ads, heartbeat. Each
     * nested read uses that class's loader to find its CREATOR.
     */
    private ParcelableStreamCastParams(Parcel parcel) {
        this.iapReceipt = parcel.readString();
        this.source = (ParcelableStreamCastParamsSource) parcel.readParcelable(ParcelableStreamCastParamsSource.class.getClassLoader());
        this.utag_data = (ParcelableStreamCastParamsUtagData) parcel.readParcelable(ParcelableStreamCastParamsUtagData.class.getClassLoader());
        this.ads = (ParcelableStreamCastParamsAds) parcel.readParcelable(ParcelableStreamCastParamsAds.class.getClassLoader());
        this.heartbeat = (ParcelableStreamCastHeartbeat) parcel.readParcelable(ParcelableStreamCastHeartbeat.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters return the stored Parcelable objects, typed as their interfaces.
     */
    @Override
    public StreamCastHeartbeat getStreamCastHeartbeat() {
        return this.heartbeat;
    }

    @Override
    public String getStreamCastIapReceipt() {
        return this.iapReceipt;
    }

    @Override
    public StreamCastParamsAds getStreamCastParamAds() {
        return this.ads;
    }

    @Override
    public StreamCastParamsSource getStreamCastParamsSource() {
        return this.source;
    }

    @Override
    public StreamCastParamsUtagData getStreamCastParamsUtagData() {
        return this.utag_data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.iapReceipt);
        parcel.writeParcelable(this.source, flags);
        parcel.writeParcelable(this.utag_data, flags);
        parcel.writeParcelable(this.ads, flags);
        parcel.writeParcelable(this.heartbeat, flags);
    }

    /**
     * source, data and heartbeat must be non-null, because their wrapping constructors call
     * getters on them. The receipt may be any string or null.
     */
    public ParcelableStreamCastParams(String iapReceipt, StreamCastParamsSource source, StreamCastParamsUtagData data, StreamCastParamsAds ads, StreamCastHeartbeat heartbeat) {
        this.iapReceipt = iapReceipt;
        this.source = new ParcelableStreamCastParamsSource(source);
        this.utag_data = new ParcelableStreamCastParamsUtagData(data);
        this.ads = new ParcelableStreamCastParamsAds(ads);
        this.heartbeat = new ParcelableStreamCastHeartbeat(heartbeat);
    }

    /**
     * Wraps the parts the same way as the constructor above, with each part taken from the given
     * StreamCastParams.
     */
    public ParcelableStreamCastParams(StreamCastParams streamCastParams) {
        this.iapReceipt = streamCastParams.getStreamCastIapReceipt();
        this.source = new ParcelableStreamCastParamsSource(streamCastParams.getStreamCastParamsSource());
        this.utag_data = new ParcelableStreamCastParamsUtagData(streamCastParams.getStreamCastParamsUtagData());
        this.ads = new ParcelableStreamCastParamsAds(streamCastParams.getStreamCastParamAds());
        this.heartbeat = new ParcelableStreamCastHeartbeat(streamCastParams.getStreamCastHeartbeat());
    }
}
