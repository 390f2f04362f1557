package com.valroto.android.video.player.api.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable written by hand from the constructor properties (the build has no Parcelize plugin).
 */
data class Privacy(var us: String, var lat: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(us)
        dest.writeInt(if (lat) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Privacy> {
        override fun createFromParcel(parcel: Parcel) = Privacy(parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Privacy?> = arrayOfNulls(size)
    }
}
