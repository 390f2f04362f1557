/*
 * Carries a single opt-out flag through a Parcel as one byte, 1 for true and 0 for false.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableStreamCastHeartbeat implements StreamCastHeartbeat, Parcelable {
    public static final Parcelable.Creator<ParcelableStreamCastHeartbeat> CREATOR = new Parcelable.Creator<ParcelableStreamCastHeartbeat>() {
        @Override
        public ParcelableStreamCastHeartbeat createFromParcel(Parcel parcel) {
            return new ParcelableStreamCastHeartbeat(parcel);
        }

        @Override
        public ParcelableStreamCastHeartbeat[] newArray(int size) {
            return new ParcelableStreamCastHeartbeat[size];
        }
    };
    public boolean optOut;

    public ParcelableStreamCastHeartbeat(Parcel parcel) {
        // Only a byte equal to 1 reads as true; any other value reads as false. This parcel
        // constructor is public.
        this.optOut = parcel.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean getOptOut() {
        return this.optOut;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.optOut ? (byte) 1 : (byte) 0);
    }

    public ParcelableStreamCastHeartbeat(boolean optOut) {
        this.optOut = optOut;
    }

    /**
     * Throws NullPointerException for a null source, and the ParcelableStreamCastParams
     * constructors pass their heartbeat here without a check.
     */
    public ParcelableStreamCastHeartbeat(StreamCastHeartbeat streamCastHeartbeat) {
        this.optOut = streamCastHeartbeat.getOptOut();
    }
}
