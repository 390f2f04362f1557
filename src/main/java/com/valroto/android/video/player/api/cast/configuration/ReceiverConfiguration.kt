/*
 * An immutable Parcelable whose write and read orders must match exactly. writeToParcel emits
 * eleven strings, then heartbeatOptOut, googleAdvertisingId, latitude, longitude, mvpdId, the
 * entitlement list, profileId, profileAnonymous, three more strings and finally nielsenOptOut. The
 * private constructor reads them back by position in the same order, so adding or moving a field
 * means changing both places together.
 */
package com.valroto.android.video.player.api.cast.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * What the host app tells the cast playback loader: the sending app, page and ad data, and the
 * viewer's location, provider, profile and entitlements. Parcelled field by field in order.
 */
class ReceiverConfiguration(
    val iapReceipt: String? = null,
    val videoCastSourceName: String? = null,
    val videoCastSourcePlatform: String? = null,
    val videoCastSourceVersion: String? = null,
    val videoCastSourceBuild: String? = null,
    val pageName: String? = null,
    val pageType: String? = null,
    val sourcePlatform: String? = null,
    val adDebugParameter: String? = null,
    val privacy: String? = null,
    val publisherId: String? = null,
    val heartbeatOptOut: Boolean = false,
    val googleAdvertisingId: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val mvpdId: String? = null,
    val networkEntitlementList: List<String>? = null,
    val profileId: String? = null,
    val profileAnonymous: Boolean = false,
    val lastKnownProfileId: String? = null,
    val lastAnonymousProfileId: String? = null,
    val jwtAccessToken: String? = null,
    val nielsenOptOut: Boolean? = null
) : Parcelable {

    /**
     * Booleans travel as ints: 1 reads back as true and any other value as false. nielsenOptOut
     * goes through readValue so that its null survives, which readInt could not carry.
     */
    private constructor(p: Parcel) : this(
        p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readInt() == 1, p.readString(), p.readDouble(), p.readDouble(), p.readString(),
        p.createStringArrayList(), p.readString(), p.readInt() == 1, p.readString(), p.readString(),
        p.readString(), p.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        listOf(iapReceipt, videoCastSourceName, videoCastSourcePlatform, videoCastSourceVersion, videoCastSourceBuild,
            pageName, pageType, sourcePlatform, adDebugParameter, privacy, publisherId).forEach(p::writeString)
        p.writeInt(if (heartbeatOptOut) 1 else 0)
        p.writeString(googleAdvertisingId)
        p.writeDouble(latitude)
        p.writeDouble(longitude)
        p.writeString(mvpdId)
        // writeStringList writes a null list as null, and createStringArrayList reads it back as
        // null.
        p.writeStringList(networkEntitlementList)
        p.writeString(profileId)
        p.writeInt(if (profileAnonymous) 1 else 0)
        listOf(lastKnownProfileId, lastAnonymousProfileId, jwtAccessToken).forEach(p::writeString)
        // writeValue tags the value's type, so null, true and false all round-trip through
        // readValue.
        p.writeValue(nielsenOptOut)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReceiverConfiguration> {
            override fun createFromParcel(p: Parcel) = ReceiverConfiguration(p)
            override fun newArray(size: Int) = arrayOfNulls<ReceiverConfiguration>(size)
        }
    }
}
