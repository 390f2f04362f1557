/*
 * Carries a resolved content SKU record across Parcels and Java serialization: mostly nullable
 * strings, plus two string lists, two optional booleans and a nested versions object. Both
 * transports walk the fields in constructor order, so readObject, writeObject, writeToParcel and
 * CREATOR.createFromParcel must all change together. The versions object is written and read by
 * ParcelableStreamVersions' own code, and in the Parcel form a presence flag comes before it.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Utility class used to implement [Parcelable] & [Serializable] interfaces for [StreamContentSkuResolved].
 * Most properties have the actual value or null.
 */
class ParcelableStreamContentSkuResolved(
        private var _id: String?, // Note: Value of _Id mapped to private _id.
        override var baseId: String?,
        override var dateCreated: String?,
        override var dateModified: String?,
        override var environment: String?,
        override var id: String?,
        var isCustom: Boolean?,
        override var name: String?,
        override var network: String?,
        override var overrides: List<String>?,
        override var packageName: String?,
        override var packageType: String?,
        override var platform: String?,
        override var populated: Boolean?,
        override var premiumPackage: String?,
        override var tags: List<String>?,
        override var type: String?,
        override var versions: ParcelableStreamVersions?
) : StreamContentSkuResolved, Parcelable, Serializable {

    /**
     * StreamContentSkuResolved exposes this flag through a getIsCustom function, so this override
     * returns the public isCustom property.
     */
    override fun getIsCustom(): Boolean? = isCustom

    /**
     * _Id is a read-only view of the private _id, which the constructor, readObject and CREATOR
     * fill.
     */
    override val _Id: String?
        get() = _id

    // region Serializable
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        // Reads must match writeObject one for one; the unchecked casts on overrides and tags rely
        // on writeObject having stored string lists in those slots.
        _id = `in`.readObject() as String?
        baseId = `in`.readObject() as String?
        dateCreated = `in`.readObject() as String?
        dateModified = `in`.readObject() as String?
        environment = `in`.readObject() as String?
        id = `in`.readObject() as String?
        isCustom = `in`.readBoolean()
        name = `in`.readObject() as String?
        network = `in`.readObject() as String?
        overrides = `in`.readObject() as List<String>?
        packageName = `in`.readObject() as String?
        packageType = `in`.readObject() as String?
        platform = `in`.readObject() as String?
        populated = `in`.readBoolean()
        premiumPackage = `in`.readObject() as String?
        tags = `in`.readObject() as List<String>?
        type = `in`.readObject() as String?
        versions = `in`.readObject() as ParcelableStreamVersions?
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.writeObject(_id)
        out.writeObject(baseId)
        out.writeObject(dateCreated)
        out.writeObject(dateModified)
        out.writeObject(environment)
        out.writeObject(id)
        // writeBoolean takes a primitive, so a null isCustom is stored as false and readObject
        // restores it as false; populated below is handled the same way.
        out.writeBoolean(isCustom ?: false)
        out.writeObject(name)
        out.writeObject(network)
        out.writeObject(overrides)
        out.writeObject(packageName)
        out.writeObject(packageType)
        out.writeObject(platform)
        out.writeBoolean(populated ?: false)
        out.writeObject(premiumPackage)
        out.writeObject(tags)
        out.writeObject(type)
        out.writeObject(versions)
    }
    // endregion Serializable

    // region Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel strings carry their own null marker, so the nullable strings need no presence
        // flag.
        dest.writeString(_id)
        dest.writeString(baseId)
        dest.writeString(dateCreated)
        dest.writeString(dateModified)
        dest.writeString(environment)
        dest.writeString(id)

        // An optional boolean takes two ints: 1 and then the value, or a lone 0 for null. So true
        // gives 1, 1; false gives 1, 0; and null gives 0.
        isCustom?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeString(name)
        dest.writeString(network)
        // writeStringList records a null list as such, and createStringArrayList on the reading
        // side turns it back into null.
        dest.writeStringList(overrides)
        dest.writeString(packageName)
        dest.writeString(packageType)
        dest.writeString(platform)

        populated?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeString(premiumPackage)
        dest.writeStringList(tags)
        dest.writeString(type)

        // versions uses the same flag-then-fields layout, and its fields are written by
        // ParcelableStreamVersions.writeToParcel.
        versions?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStreamContentSkuResolved> = object : Parcelable.Creator<ParcelableStreamContentSkuResolved> {
            override fun createFromParcel(source: Parcel): ParcelableStreamContentSkuResolved {
                // Arguments are evaluated left to right, so each read consumes the value written
                // at the same position in writeToParcel. The boolean slots read the presence int
                // first and read the value int only when that flag is non-zero.
                val result = ParcelableStreamContentSkuResolved(
                        source.readString(), // Note: Value of _Id mapped to private _id.
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) source.readInt() != 0 else null, // isCustom
                        source.readString(),
                        source.readString(),
                        source.createStringArrayList(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) source.readInt() != 0 else null, // Populated
                        source.readString(), // PremiumPackage
                        source.createStringArrayList(),
                        source.readString(),
                        if (source.readInt() != 0) ParcelableStreamVersions.CREATOR.createFromParcel(source) else null,
                        )
                return result
            }

            override fun newArray(size: Int): Array<ParcelableStreamContentSkuResolved?> = arrayOfNulls(size)
        }
    }
    // endregion Parcelable
}
