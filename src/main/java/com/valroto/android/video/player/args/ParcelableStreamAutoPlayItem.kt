/*
 * Wraps a single nullable url so a StreamAutoPlayItem can travel in an Android Parcel or through
 * Java object serialization. Each path carries only the url, and each reader must consume exactly
 * what its matching writer produced.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Utility class used to implement [Parcelable] & [Serializable] interfaces for [StreamAutoPlayItem].
 * Most properties have the actual value or null.
 */
class ParcelableStreamAutoPlayItem(
        override var url: String?
) : StreamAutoPlayItem, Parcelable, Serializable {

    // region Serializable
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        // Reads the one object writeObject stored; null comes back as null, and a non-String value
        // fails the cast with ClassCastException.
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
        val CREATOR: Parcelable.Creator<ParcelableStreamAutoPlayItem> = object : Parcelable.Creator<ParcelableStreamAutoPlayItem> {
            override fun createFromParcel(source: Parcel): ParcelableStreamAutoPlayItem {
                // Parcel.readString returns null for a string written as null, so a null url
                // survives the round trip without a presence flag.
                return ParcelableStreamAutoPlayItem(source.readString())
            }

            override fun newArray(size: Int): Array<ParcelableStreamAutoPlayItem?> = arrayOfNulls(size)
        }
    }
    // endregion Parcelable
}
