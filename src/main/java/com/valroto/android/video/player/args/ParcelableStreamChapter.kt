/*
 * Stores a chapter's end time, start time and type in private backing fields and carries them
 * across Parcels and Java serialization. Both transports handle the fields in the order end time,
 * start time, type.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Utility class used to implement [Parcelable] & [Serializable] interfaces for [StreamChapter].
 * Most properties have the actual value or null.
 *
 * @param endTime        The end time of the chapter.
 * @param startTime      The start time of the chapter.
 * @param type           The type of the chapter.
 */
class ParcelableStreamChapter(
        endTime: Double?,
        startTime: Double?,
        type: String?
) : StreamChapter, Parcelable, Serializable {

    /**
     * These backing fields hold the constructor values; writeToParcel and writeObject read them,
     * and readObject and CREATOR fill them.
     */
    private var endTimeValue: Double? = endTime
    private var startTimeValue: Double? = startTime
    private var typeValue: String? = type

    override val endTime: Double?
        get() = TODO("Not yet implemented")

    override val startTime: Double?
        get() = TODO("Not yet implemented")

    override val type: String?
        get() = TODO("Not yet implemented")

    // region Serializable
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        endTimeValue = `in`.readDouble()
        startTimeValue = `in`.readDouble()
        typeValue = `in`.readObject() as String?
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(out: ObjectOutputStream) {
        // writeDouble takes a primitive, so a null time is written as 0.0 and readObject gives
        // back 0.0, not null; the Parcel path keeps null through its presence flag.
        out.writeDouble(endTimeValue ?: 0.0)
        out.writeDouble(startTimeValue ?: 0.0)
        out.writeObject(typeValue)
    }
    // endregion Serializable

    // region Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each time is a flag followed, if present, by the double: endTime null and startTime 12.5
        // write 0, 1, 12.5 and then the type string.
        endTimeValue?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: run {
            dest.writeInt(0)
        }

        startTimeValue?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeString(typeValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamChapter> = object : Parcelable.Creator<ParcelableStreamChapter> {
            override fun createFromParcel(source: Parcel): ParcelableStreamChapter {
                // The two flags are read in the same end-then-start order they were written, and
                // readString returns null for a type written as null.
                return ParcelableStreamChapter(
                        if (source.readInt() != 0) source.readDouble() else null,
                        if (source.readInt() != 0) source.readDouble() else null,
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<ParcelableStreamChapter?> = arrayOfNulls(size)
        }
    }
    // endregion Parcelable
}
