/*
 * Declares a contract for loading stream metadata and reporting the outcome through a callback.
 * Four loadMediaMetadata overloads accept either the shared MediaMetadataLoaderConfiguration or
 * the nested Configuration, with or without a Context, and each takes a nullable
 * OnMediaMetadataLoadCompleteListener. Configuration and its nested Provider are Parcelable.
 * Provider bundles Dmp, Freewheel and VDMS values, which are normally assembled through
 * Provider.Builder. Every writeToParcel here must write fields in exactly the order its matching
 * createFromParcel reads them back, because Parcel carries no field names.
 */
package com.valroto.android.video.player.loaders

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.cloudconfig.CloudConfigBody

interface MediaMetadataLoader {
    var cloudConfig: CloudConfigBody?

    val userAgent: String

    val mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration?

    val metadataLoaderConfiguration: Configuration?

    fun loadMediaMetadata(
        configuration: MediaMetadataLoaderConfiguration?,
        onMediaMetadataLoadCompleteListener: OnMediaMetadataLoadCompleteListener?
    )

    fun loadMediaMetadata(
        configuration: Configuration?,
        onMediaMetadataLoadCompleteListener: OnMediaMetadataLoadCompleteListener?
    )

    /**
     * The Context-taking overloads mirror the two without one and accept the same two
     * configuration types.
     */
    fun loadMediaMetadata(
        context: Context,
        configuration: MediaMetadataLoaderConfiguration?,
        onMediaMetadataLoadCompleteListener: OnMediaMetadataLoadCompleteListener?
    )

    fun loadMediaMetadata(
        context: Context,
        configuration: Configuration?,
        onMediaMetadataLoadCompleteListener: OnMediaMetadataLoadCompleteListener?
    )

    /**
     * Every constructor property is nullable with a null default, so Configuration() is valid. As
     * a data class, its equals, hashCode, copy and toString use only these six properties, so
     * imaMediaLoader in the body is ignored by all of them.
     */
    data class Configuration(
        var playerScreenUrl: String? = null,
        var playlist: String? = null,
        var provider: Provider? = null,
        var siteSection: String? = null,
        var streamId: String? = null,
        var streamType: StreamType? = null
    ) : Parcelable {
        enum class MaxColorSpace(val maxColorSpace: String) {
            COLOR_SPACE_HDR("HDR"), COLOR_SPACE_SDR("SDR")
        }

        // Each constant carries a display string, and that string differs from the constant's
        // name, for example RES_720P holds "720p".
        enum class MaxResolution(val maxResolution: String) {
            RES_UHD_SDR("UHD/SDR"), RES_UHD_HDR("UHD/HDR"), RES_720P("720p")
        }

        // Configuration parcels a StreamType by its constant name, not by the streamType string.
        // Renaming a constant therefore makes valueOf throw IllegalArgumentException for parcels
        // written under the old name.
        enum class StreamType(val streamType: String) {
            STREAM_TYPE_VOD("vod"), STREAM_TYPE_VOD_SPORTSCLIP("vodSportsclip"), STREAM_TYPE_LIVE("live"), STREAM_TYPE_LIVE_RESTART(
                "liveRestart"
            ),
            UNKNOWN("unknown")
        }

        // The private constructor leaves Builder and CREATOR as the only ways to create a
        // Provider. Because it is not a data class, two Providers compare by identity.
        class Provider private constructor(
            val dmp: Dmp, val freewheel: Freewheel, val vdms: VDMS
        ) : Parcelable {
            data class Dmp(
                val kuid: String?,
                val seg: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * kuid is written before seg, which matches the argument order that
                 * createFromParcel reads them back in.
                 */
                override fun writeToParcel(parcel: Parcel, i: Int) {
                    parcel.writeString(kuid)
                    parcel.writeString(seg)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Dmp> = object : Parcelable.Creator<Dmp> {
                        override fun createFromParcel(parcel: Parcel): Dmp {
                            return Dmp(
                                parcel.readString(), parcel.readString()
                            )
                        }

                        override fun newArray(i: Int): Array<Dmp?> {
                            return arrayOfNulls(i)
                        }
                    }
                }
            }

            data class Freewheel(
                val did: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, i: Int) {
                    parcel.writeString(did)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Freewheel> =
                        object : Parcelable.Creator<Freewheel> {
                            override fun createFromParcel(parcel: Parcel): Freewheel {
                                return Freewheel(
                                    parcel.readString()
                                )
                            }

                            override fun newArray(i: Int): Array<Freewheel?> {
                                return arrayOfNulls(i)
                            }
                        }
                }
            }

            data class VDMS(
                val rays: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, i: Int) {
                    parcel.writeString(rays)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<VDMS> = object : Parcelable.Creator<VDMS> {
                        override fun createFromParcel(parcel: Parcel): VDMS {
                            return VDMS(
                                parcel.readString()
                            )
                        }

                        override fun newArray(i: Int): Array<VDMS?> {
                            return arrayOfNulls(i)
                        }
                    }
                }
            }

            /**
             * Every field starts null, and build() always creates all three parts, so dmp,
             * freewheel and vdms are never null even when no setter ran. deviceId ends up as
             * Freewheel.did.
             */
            data class Builder(
                var kuid: String? = null,
                var seg: String? = null,
                var deviceId: String? = null,
                var rays: String? = null
            ) {
                fun kuid(kuid: String): Builder {
                    this.kuid = kuid
                    return this
                }

                fun seg(seg: String): Builder {
                    this.seg = seg
                    return this
                }

                fun deviceId(deviceId: String): Builder {
                    this.deviceId = deviceId
                    return this
                }

                fun rays(rays: String): Builder {
                    this.rays = rays
                    return this
                }

                /**
                 * Building twice yields two separate Providers that share no mutable state, since
                 * each part is a fresh object.
                 */
                fun build(): Provider {
                    return Provider(
                        Dmp(kuid, seg), Freewheel(deviceId), VDMS(rays)
                    )
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The three parts are written back to back with no presence markers, so they must stay
             * in the order dmp, freewheel, vdms that createFromParcel reads. The flags argument is
             * always 0.
             */
            override fun writeToParcel(parcel: Parcel, i: Int) {
                dmp.writeToParcel(parcel, 0)
                freewheel.writeToParcel(parcel, 0)
                vdms.writeToParcel(parcel, 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Provider> = object : Parcelable.Creator<Provider> {
                    // Each sub-creator reads its own strings from the shared parcel position, so
                    // the order of these three calls decides which bytes each part consumes.
                    override fun createFromParcel(parcel: Parcel): Provider {
                        return Provider(
                            Dmp.CREATOR.createFromParcel(parcel),
                            Freewheel.CREATOR.createFromParcel(parcel),
                            VDMS.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(i: Int): Array<Provider?> {
                        return arrayOfNulls(i)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // The layout is string, string, flag plus optional Provider, string, string, flag plus
        // optional enum name. For example, a Configuration with no provider and STREAM_TYPE_LIVE
        // writes playerScreenUrl, playlist, 0, siteSection, streamId, 1, "STREAM_TYPE_LIVE".
        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(playerScreenUrl)
            parcel.writeString(playlist)
            // Provider writes no null marker of its own, so the reader needs this 1 or 0 to know
            // whether Provider data follows.
            if (provider != null) {
                parcel.writeInt(1)
                provider!!.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(siteSection)
            parcel.writeString(streamId)
            if (streamType != null) {
                parcel.writeInt(1)
                parcel.writeString(streamType!!.name)
            } else {
                parcel.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Configuration> =
                object : Parcelable.Creator<Configuration> {
                    override fun createFromParcel(parcel: Parcel): Configuration {
                        // Kotlin evaluates these arguments left to right, so the reads happen in
                        // write order. A nonzero stream-type flag followed by a null string makes
                        // the !! throw NullPointerException.
                        return Configuration(
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) Provider.CREATOR.createFromParcel(parcel) else null,
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) StreamType.valueOf(
                                parcel.readString()!!
                            ) else null
                        )
                    }

                    // Used by the platform when it needs a typed array, and it returns only nulls.
                    override fun newArray(i: Int): Array<Configuration?> {
                        return arrayOfNulls(i)
                    }
                }
        }

        // tvcore
        /** The IMA part handed to the player with this configuration; not parcelled (a loader, not data). */
        var imaMediaLoader: ImaMediaLoader? = null
    }

    /**
     * The failure callback carries canProceedWithPlayback, so a failure does not by itself mean
     * playback must stop. On success, the StreamMedia may still be null.
     */
    interface OnMediaMetadataLoadCompleteListener {
        fun onMediaMetadataLoadFailure(
            errorCode: Int,
            errorMessage: String?,
            canProceedWithPlayback: Boolean,
            throwable: Throwable?
        )

        fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia?)

        companion object {
            // All the codes are distinct negative values, so a listener can branch on errorCode
            // without the values overlapping.
            const val DEFAULT_ERROR_CODE: Int = -1
            const val NO_LATITUDE_WARNING_CODE: Int = -988
            const val NO_LIVE_PLAYER_SCREEN_URL_CODE: Int = -991
            const val NO_LONGITUDE_WARNING_CODE: Int = -989
            const val NO_PLAYER_SCREEN_URL_CODE: Int = -990
        }
    }
}
