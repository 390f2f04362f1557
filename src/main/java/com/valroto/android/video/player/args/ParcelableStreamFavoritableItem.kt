/*
 * Holds a nullable id and type for a StreamFavoritableItem and carries them through Parcels and
 * Java serialization. Every writer and reader handles id before type.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Utility class used to implement [Parcelable] & [Serializable] interfaces for [StreamFavoritableItem].
 * Most properties have the actual value or null.
 */
class ParcelableStreamFavoritableItem(
        override var id: String?,
        override var type: String?
) : StreamFavoritableItem, Parcelable, Serializable {

    // region Serializable
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        // Reads the two objects in the order writeObject wrote them; since both are strings,
        // reversing one side alone would swap id and type with no error.
        id = `in`.readObject() as String?
        type = `in`.readObject() as String?
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.writeObject(id)
        out.writeObject(type)
    }
    // endregion Serializable

    // region Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Two plain strings, each with Parcel's own null marker; createFromParcel reads them back
        // in this order.
        dest.writeString(id)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamFavoritableItem> = object : Parcelable.Creator<ParcelableStreamFavoritableItem> {
            override fun createFromParcel(source: Parcel): ParcelableStreamFavoritableItem {
                // The first readString yields id and the second yields type, matching the
                // constructor's parameter order.
                val result = ParcelableStreamFavoritableItem(
                        source.readString(),
                        source.readString()
                )
                return result
            }

            override fun newArray(size: Int): Array<ParcelableStreamFavoritableItem?> = arrayOfNulls(size)
        }
    }
    // endregion Parcelable
}
