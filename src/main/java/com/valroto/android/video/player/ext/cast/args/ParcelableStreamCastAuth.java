/*
 * Holds a cast session's authorization data, that is geo, MVPD id, profile, authorizing network
 * and entitled networks, and sends it through a Parcel. Both public constructors turn the given
 * geo and profile into their Parcelable forms so writeToParcel can nest them with writeParcelable.
 * The private parcel constructor reads the fields back in the same order writeToParcel writes
 * them.
 */
package com.valroto.android.video.player.ext.cast.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelableStreamCastAuth implements StreamCastAuth, Parcelable {
    public static final Parcelable.Creator<ParcelableStreamCastAuth> CREATOR = new Parcelable.Creator<ParcelableStreamCastAuth>() {
        @Override
        public ParcelableStreamCastAuth createFromParcel(Parcel parcel) {
            return new ParcelableStreamCastAuth(parcel);
        }

        @Override
        public ParcelableStreamCastAuth[] newArray(int size) {
            return new ParcelableStreamCastAuth[size];
        }
    };
    private final String authorizingNetwork;
    private final ParcelableStreamCastGeo geo;
    private final String mvpdId;
    private final List<String> networkEntitlementList;
    private final ParcelableStreamCastProfile profile;

    /**
     * The read order must match writeToParcel exactly. Nested values are read with their own
     * class's loader so that their CREATORs can be found.
     */
    private ParcelableStreamCastAuth(Parcel parcel) {
        this.geo = (ParcelableStreamCastGeo) parcel.readParcelable(ParcelableStreamCastGeo.class.getClassLoader());
        this.mvpdId = parcel.readString();
        this.profile = (ParcelableStreamCastProfile) parcel.readParcelable(ParcelableStreamCastProfile.class.getClassLoader());
        this.authorizingNetwork = parcel.readString();
        // Gives null when a null list was written.
        this.networkEntitlementList = parcel.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getAuthorizingNetwork() {
        return this.authorizingNetwork;
    }

    @Override
    public StreamCastGeo getGeo() {
        return this.geo;
    }

    @Override
    public String getMvpdId() {
        return this.mvpdId;
    }

    @Override
    public List<String> getNetworkEntitlementList() {
        // Returns the stored list object itself, so changes made through it show in this instance.
        return this.networkEntitlementList;
    }

    @Override
    public StreamCastProfile getProfile() {
        return this.profile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.geo, flags);
        parcel.writeString(this.mvpdId);
        parcel.writeParcelable(this.profile, flags);
        parcel.writeString(this.authorizingNetwork);
        parcel.writeStringList(this.networkEntitlementList);
    }

    /**
     * geo and profile must be non-null, because their getters are called here. The entitlement
     * list is kept as the same object and is not copied.
     */
    public ParcelableStreamCastAuth(StreamCastGeo geo, String mvpdId, StreamCastProfile profile, String authorizingNetwork, List<String> networkEntitlementList) {
        this.geo = new ParcelableStreamCastGeo(geo.getGeoLatitude(), geo.getGeoLongitude());
        this.mvpdId = mvpdId;
        this.profile = new ParcelableStreamCastProfile(profile.getProfileId(), profile.getProfileAnonymous(), profile.getLastKnownProfileId(), profile.getLastAnonymousProfileId(), profile.getAccessToken());
        this.authorizingNetwork = authorizingNetwork;
        this.networkEntitlementList = networkEntitlementList;
    }

    /**
     * Copies from any StreamCastAuth implementation and wraps its geo and profile; a null geo
     * makes the ParcelableStreamCastGeo constructor throw NullPointerException.
     */
    public ParcelableStreamCastAuth(StreamCastAuth auth) {
        this.geo = new ParcelableStreamCastGeo(auth.getGeo());
        this.mvpdId = auth.getMvpdId();
        this.profile = new ParcelableStreamCastProfile(auth.getProfile());
        this.authorizingNetwork = auth.getAuthorizingNetwork();
        this.networkEntitlementList = auth.getNetworkEntitlementList();
    }
}
