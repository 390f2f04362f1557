/*
 * Carries three optional auto-play items across Parcels and Java serialization. Each item's own
 * bytes come from ParcelableStreamAutoPlayItem, while this class fixes their order and records
 * which are null. Writers and readers both go default, then portraitHandset, then portraitTablet,
 * and that order must change on both sides together.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Utility class used to implement [Parcelable] & [Serializable] interfaces for [StreamAutoPlayStill].
 * Most properties have the actual value or null.
 */
class ParcelableStreamAutoPlayStill(
        override var default: ParcelableStreamAutoPlayItem?,
        override var portraitHandset: ParcelableStreamAutoPlayItem?,
        override var portraitTablet: ParcelableStreamAutoPlayItem?
) : StreamAutoPlayStill, Parcelable, Serializable {

    // region Serializable
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        // Each writeObject call stored a whole object, null included, so reading three objects in
        // the same order restores the fields, and the nested items are rebuilt by their own
        // readObject.
        default = `in`.readObject() as ParcelableStreamAutoPlayItem?
        portraitHandset = `in`.readObject() as ParcelableStreamAutoPlayItem?
        portraitTablet = `in`.readObject() as ParcelableStreamAutoPlayItem?
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.writeObject(default)
        out.writeObject(portraitHandset)
        out.writeObject(portraitTablet)
    }
    // endregion Serializable

    // region Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present item is written as the int 1 followed by its fields, and a null item as a lone
        // 0. For example, default present and both portrait items null gives 1, url, 0, 0.
        default?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        portraitHandset?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        portraitTablet?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamAutoPlayStill> = object : Parcelable.Creator<ParcelableStreamAutoPlayStill> {
            override fun createFromParcel(source: Parcel): ParcelableStreamAutoPlayStill {
                // Kotlin evaluates these arguments left to right, so each presence flag is read
                // just before the item it guards, in the same order writeToParcel wrote them.
                return ParcelableStreamAutoPlayStill(
                        if (source.readInt() != 0) ParcelableStreamAutoPlayItem.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) ParcelableStreamAutoPlayItem.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) ParcelableStreamAutoPlayItem.CREATOR.createFromParcel(source) else null
                )
            }

            override fun newArray(size: Int): Array<ParcelableStreamAutoPlayStill?> = arrayOfNulls(size)
        }
    }
    // endregion Parcelable
}
