/*
 * Carries an optional default stream and an optional portrait stream across Parcels and Java
 * serialization. The bytes of each stream come from ParcelableStreamDefault and
 * ParcelableStreamPortrait, and both transports keep default before portrait.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Utility class used to implement [Parcelable] & [Serializable] interfaces for [StreamAutoPlayVideo].
 * Most properties have the actual value or null.
 */
class ParcelableStreamAutoPlayVideo(
        override var default: ParcelableStreamDefault?,
        override var portrait: ParcelableStreamPortrait?
) : StreamAutoPlayVideo, Parcelable, Serializable {

    // region Serializable
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        // Reads in the order writeObject wrote, default then portrait; swapping them would make
        // the casts fail.
        default = `in`.readObject() as ParcelableStreamDefault?
        portrait = `in`.readObject() as ParcelableStreamPortrait?
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.writeObject(default)
        out.writeObject(portrait)
    }
    // endregion Serializable

    // region Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag 1 comes before a non-null stream's fields and a lone 0 stands for null, so a
        // reader can tell an absent stream from one whose url is null.
        default?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        portrait?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamAutoPlayVideo> = object : Parcelable.Creator<ParcelableStreamAutoPlayVideo> {
            override fun createFromParcel(source: Parcel): ParcelableStreamAutoPlayVideo {
                // Each flag is read just before its stream, and the second slot must use
                // ParcelableStreamPortrait.CREATOR because it holds the portrait stream.
                return ParcelableStreamAutoPlayVideo(
                        if (source.readInt() != 0) ParcelableStreamDefault.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) ParcelableStreamPortrait.CREATOR.createFromParcel(source) else null
                )
            }

            override fun newArray(size: Int): Array<ParcelableStreamAutoPlayVideo?> = arrayOfNulls(size)
        }
    }
    // endregion Parcelable
}
