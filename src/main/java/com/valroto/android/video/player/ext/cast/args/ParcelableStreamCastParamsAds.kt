/*
 * Carries four nullable ad settings across Android Parcel boundaries and implements the
 * StreamCastParamsAds interface. The secondary constructor copies any StreamCastParamsAds
 * implementation field by field. Creator rebuilds an instance from a parcel.
 */
package com.valroto.android.video.player.ext.cast.args

import android.os.Parcel
import android.os.Parcelable

class ParcelableStreamCastParamsAds(
    override val adDebugParameter: String?,
    override val privacy: String?,
    override val publisherId: String?,
    override val siteSection: String?
) : StreamCastParamsAds, Parcelable {

    constructor(ads: StreamCastParamsAds) : this(
        ads.adDebugParameter,
        ads.privacy,
        ads.publisherId,
        ads.siteSection,
    )

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel. writeString accepts
     * null, so absent values come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adDebugParameter)
        out.writeString(privacy)
        out.writeString(publisherId)
        out.writeString(siteSection)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamCastParamsAds> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelableStreamCastParamsAds> {

        /**
         * Reads the four strings in the same order that writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableStreamCastParamsAds {
            return ParcelableStreamCastParamsAds(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ParcelableStreamCastParamsAds?> = arrayOfNulls(size)
    }
}
