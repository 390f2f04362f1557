/*
 * Holds four nullable stream release attributes and moves them through either an Android Parcel,
 * via writeToParcel and the nested Creator, or Java serialization, via the private readObject and
 * writeObject hooks. Both paths use one fixed field order (adType, aspectRatio, language,
 * releaseType), and every reader must follow it.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class ParcelableStreamReleaseType(
    override var adType: String?,
    override var aspectRatio: String?,
    override var language: String?,
    override var releaseType: String?
) :
    StreamReleaseType, Parcelable, Serializable {

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(inputStream: ObjectInputStream) {
        // Java serialization calls this private hook instead of reading fields by default. It must
        // read in the same order writeObject writes, and any value may come back null.
        adType = inputStream.readObject() as String?
        aspectRatio = inputStream.readObject() as String?
        language = inputStream.readObject() as String?
        releaseType = inputStream.readObject() as String?
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(outputStream: ObjectOutputStream) {
        outputStream.writeObject(adType)
        outputStream.writeObject(aspectRatio)
        outputStream.writeObject(language)
        outputStream.writeObject(releaseType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adType)
        parcel.writeString(aspectRatio)
        parcel.writeString(language)
        parcel.writeString(releaseType)
    }

    class Creator : Parcelable.Creator<ParcelableStreamReleaseType?> {
        override fun createFromParcel(parcel: Parcel): ParcelableStreamReleaseType {
            // The constructor's parameter order must match writeToParcel's write order, or values
            // land in the wrong fields.
            return ParcelableStreamReleaseType(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ParcelableStreamReleaseType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamReleaseType?> = Creator()
    }
}
