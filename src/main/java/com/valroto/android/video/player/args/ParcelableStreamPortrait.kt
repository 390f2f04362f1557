/*
 * Wraps a single nullable portrait stream url so a StreamPortrait can move through a Parcel or
 * Java serialization; ParcelableStreamAutoPlayVideo writes and reads it inside its own data.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Utility class used to implement [Parcelable] & [Serializable] interfaces for [StreamPortrait].
 * Most properties have the actual value or null.
 */
class ParcelableStreamPortrait(
        override var url: String?
) : StreamPortrait, Parcelable, Serializable {

    // region Serializable
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        // Gets back the single object writeObject stored; a null url stays null, and anything but
        // a String throws ClassCastException.
        url = `in`.readObject() as String?
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.writeObject(url)
    }
    // endregion Serializable

    // region Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamPortrait> = object : Parcelable.Creator<ParcelableStreamPortrait> {
            override fun createFromParcel(source: Parcel): ParcelableStreamPortrait {
                // readString gives null for a url written as null, so the bare string is enough
                // without a presence flag.
                val result = ParcelableStreamPortrait(
                        source.readString()
                )
                return result
            }

            override fun newArray(size: Int): Array<ParcelableStreamPortrait?> = arrayOfNulls(size)
        }
    }
    // endregion Parcelable
}
