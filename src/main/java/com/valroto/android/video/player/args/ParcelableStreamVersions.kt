/*
 * Wraps a single nullable cms string so it can travel through an Android Parcel or through Java
 * serialization, each of which writes and reads that one value.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class ParcelableStreamVersions(override var cms: String?) :
    StreamVersions, Parcelable, Serializable {

    /**
     * Java serialization uses these private hooks instead of its default field handling. A null
     * cms is written and read back as null.
     */
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(inputStream: ObjectInputStream) {
        cms = inputStream.readObject() as String?
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun writeObject(outputStream: ObjectOutputStream) {
        outputStream.writeObject(cms)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cms)
    }

    class Creator : Parcelable.Creator<ParcelableStreamVersions?> {
        override fun createFromParcel(parcel: Parcel): ParcelableStreamVersions {
            return ParcelableStreamVersions(parcel.readString())
        }

        override fun newArray(size: Int): Array<ParcelableStreamVersions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamVersions?> = Creator()
    }
}
