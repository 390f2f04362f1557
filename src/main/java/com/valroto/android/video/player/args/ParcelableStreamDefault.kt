/*
 * Wraps a single nullable default stream url so a StreamDefault can move through a Parcel or Java
 * serialization, with each writer's output read back by its matching reader.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Utility class used to implement [Parcelable] & [Serializable] interfaces for [StreamDefault].
 * Most properties have the actual value or null.
 */
class ParcelableStreamDefault(
        override var url: String?
) : StreamDefault, Parcelable, Serializable {

    // region Serializable
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        // Restores the one object writeObject stored; null stays null, and a non-String value
        // fails the cast.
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
        val CREATOR: Parcelable.Creator<ParcelableStreamDefault> = object : Parcelable.Creator<ParcelableStreamDefault> {
            override fun createFromParcel(source: Parcel): ParcelableStreamDefault {
                // A url that writeToParcel wrote as null is returned as null by readString, so the
                // parcel needs no presence flag.
                val result = ParcelableStreamDefault(
                        source.readString()
                )
                return result
            }

            override fun newArray(size: Int): Array<ParcelableStreamDefault?> = arrayOfNulls(size)
        }
    }
    // endregion Parcelable
}
