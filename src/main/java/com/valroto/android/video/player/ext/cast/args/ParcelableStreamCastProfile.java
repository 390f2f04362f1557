/*
 * Holds five final profile values and copies them across a Parcel. The copy constructor snapshots
 * any StreamCastProfile through its getters, and a null profile throws a NullPointerException.
 * Writing and reading must keep the same field order and types, or values shift into the wrong
 * fields.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable copy of a cast profile; read in the order it is written.
 */
public class ParcelableStreamCastProfile implements StreamCastProfile, Parcelable {
    public static final Parcelable.Creator<ParcelableStreamCastProfile> CREATOR = new Parcelable.Creator<ParcelableStreamCastProfile>() {
        @Override
        public ParcelableStreamCastProfile createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads follow the write order: id,
            // flag byte, last known id, last anonymous id, token. Only byte 1 reads as true; a
            // written true becomes 1 and comes back true.
            return new ParcelableStreamCastProfile(parcel.readString(), parcel.readByte() == 1, parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public ParcelableStreamCastProfile[] newArray(int size) {
            return new ParcelableStreamCastProfile[size];
        }
    };
    private final String profileId;
    private final boolean profileAnonymous;
    private final String lastKnownProfileId;
    private final String lastAnonymousProfileId;
    private final String accessToken;

    public ParcelableStreamCastProfile(String profileId, boolean profileAnonymous, String lastKnownProfileId, String lastAnonymousProfileId, String accessToken) {
        this.profileId = profileId;
        this.profileAnonymous = profileAnonymous;
        this.lastKnownProfileId = lastKnownProfileId;
        this.lastAnonymousProfileId = lastAnonymousProfileId;
        this.accessToken = accessToken;
    }

    public ParcelableStreamCastProfile(StreamCastProfile profile) {
        this(profile.getProfileId(), profile.getProfileAnonymous(), profile.getLastKnownProfileId(), profile.getLastAnonymousProfileId(), profile.getAccessToken());
    }

    @Override
    public String getProfileId() { return profileId; }

    @Override
    public boolean getProfileAnonymous() { return profileAnonymous; }

    @Override
    public String getLastKnownProfileId() { return lastKnownProfileId; }

    @Override
    public String getLastAnonymousProfileId() { return lastAnonymousProfileId; }

    @Override
    public String getAccessToken() { return accessToken; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(profileId);
        // The boolean is stored as one byte, 1 or 0, which matches the readByte() == 1 test in
        // CREATOR.
        parcel.writeByte(profileAnonymous ? (byte) 1 : (byte) 0);
        parcel.writeString(lastKnownProfileId);
        parcel.writeString(lastAnonymousProfileId);
        parcel.writeString(accessToken);
    }
}
