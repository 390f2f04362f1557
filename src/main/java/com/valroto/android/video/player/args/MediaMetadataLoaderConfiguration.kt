/*
 * Immutable, parcelable set of device, stream, location, privacy, header and provider settings.
 * Two builders create it: BuilderForInit requires only the device fields, while Builder also
 * rejects the default stream id and the UNKNOWN stream type. Builder can also start from an
 * existing configuration so that a caller can change a few fields. writeToParcel and
 * createFromParcel share one field order, with a 1/0 presence int before each nullable non-string
 * field, so the two must always change together; Provider and its three nested records follow the
 * same write-then-read pattern.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import android.os.Parcelable
import util.SerializablePair

const val AD_DEBUG_EXTRA_KEY = "traceId"
const val CAPABILITY_YOSPACE = "fsdk/yo"
/**
 * This literal is also the default streamId of both builders, and Builder.build() treats a
 * streamId equal to it as not set.
 */
private const val DEFAULT_STREAM_ID = "DEFAULT_STREAM_ID"
private const val VALIDATION_FAILURE_DEVICE_HEIGHT_NULL = "The device height must not be null"
private const val VALIDATION_FAILURE_DEVICE_OSV_NULL = "The device OS Version cannot be null"
private const val VALIDATION_FAILURE_DEVICE_OS_NULL = "The device OS cannot be null"
private const val VALIDATION_FAILURE_DEVICE_RESOLUTION_NULL = "The device max resolution cannot be null"
private const val VALIDATION_FAILURE_DEVICE_WIDTH_NULL = "The device width must not be null"
private const val VALIDATION_FAILURE_STREAM_ID_NOT_SET = "The streamId must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?"
private const val VALIDATION_FAILURE_STREAM_TYPE_NOT_SET = "The StreamType must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?"

/**
 * The constructor is private, so instances come only from the two builders or from CREATOR when
 * read from a Parcel. The builders enforce the non-null fields (deviceHeight, deviceWidth,
 * maxResolution, os, osv) before construction.
 */
class MediaMetadataLoaderConfiguration private constructor(
    val capabilities: List<String>?,
    val debug: Map<String, String>?,
    val deviceHeight: Int,
    val deviceWidth: Int,
    val headers: Map<String, String>?,
    val latitude: Double?,
    val longitude: Double?,
    val maxColorSpace: MaxColorSpace?,
    val maxResolution: MaxResolution,
    val os: String,
    val osv: String,
    val playerScreenUrl: String?,
    val playlist: String?,
    val privacy: SerializablePair<String, Boolean>?,
    val provider: Provider?,
    val siteSection: String?,
    val streamId: String,
    val streamType: StreamType
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order, and createFromParcel must read the same sequence, so
     * adding, removing or reordering a field here needs the same change there. flags is not passed
     * on; Provider receives 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a null marker and read back as null by createStringArrayList,
        // so it needs no separate presence int.
        parcel.writeStringList(capabilities)
        // Each map is written as a presence int, then the entry count, then key and value strings
        // in iteration order. For example, a one-entry map {a=b} writes 1, 1, "a", "b", while a
        // null map writes a single 0.
        debug?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.entries.size)
            it.entries.forEach { (k, v) ->
                parcel.writeString(k)
                parcel.writeString(v)
            }
        } ?: parcel.writeInt(0)
        parcel.writeInt(deviceHeight)
        parcel.writeInt(deviceWidth)
        headers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.entries.size)
            it.entries.forEach { (k, v) ->
                parcel.writeString(k)
                parcel.writeString(v)
            }
        } ?: parcel.writeInt(0)
        // A primitive double cannot be written as null, so 1 comes before the value and 0 stands
        // for absent. For example, a null latitude writes only 0.
        latitude?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        longitude?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // Enums are parcelled by constant name, not by their string property, and createFromParcel
        // turns the name back into a constant with valueOf.
        maxColorSpace?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(maxResolution.name)
        parcel.writeString(os)
        parcel.writeString(osv)
        // These nullable strings are written directly, because writeString accepts null and
        // readString returns it.
        parcel.writeString(playerScreenUrl)
        parcel.writeString(playlist)
        // Written with Java serialization; a null privacy round-trips as null.
        parcel.writeSerializable(privacy)
        // After the 1 marker, Provider writes its three records inline, and createFromParcel reads
        // them back with Provider.CREATOR in the same order.
        provider?.let {
            parcel.writeInt(1)
            provider.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(siteSection)
        parcel.writeString(streamId)
        parcel.writeString(streamType.name)
    }

    companion object CREATOR : Parcelable.Creator<MediaMetadataLoaderConfiguration> {
        /**
         * Reads fields in exactly writeToParcel's order. Each readString()!! throws
         * NullPointerException if the parcel holds null where a non-null field is expected, and
         * valueOf throws IllegalArgumentException for a name that matches no constant.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MediaMetadataLoaderConfiguration {
            val capabilities = parcel.createStringArrayList()
            val debug = if (parcel.readInt() != 0) readStringMap(parcel) else null
            val deviceHeight = parcel.readInt()
            val deviceWidth = parcel.readInt()
            val headers = if (parcel.readInt() != 0) readStringMap(parcel) else null
            val latitude = if (parcel.readInt() != 0) parcel.readDouble() else null
            val longitude = if (parcel.readInt() != 0) parcel.readDouble() else null
            val maxColorSpace = if (parcel.readInt() != 0) MaxColorSpace.valueOf(parcel.readString()!!) else null
            val maxResolution = MaxResolution.valueOf(parcel.readString()!!)
            val os = parcel.readString()!!
            val osv = parcel.readString()!!
            val playerScreenUrl = parcel.readString()
            val playlist = parcel.readString()
            // The cast is unchecked, hence the suppression. Generic types are not checked at run
            // time, so a pair holding other types would fail only where its values are used.
            val privacy = parcel.readSerializable() as SerializablePair<String, Boolean>?
            val provider = if (parcel.readInt() != 0) Provider.CREATOR.createFromParcel(parcel) else null
            val siteSection = parcel.readString()
            val streamId = parcel.readString()!!
            val streamType = StreamType.valueOf(parcel.readString()!!)
            return MediaMetadataLoaderConfiguration(
                capabilities, debug, deviceHeight, deviceWidth, headers, latitude, longitude, maxColorSpace,
                maxResolution, os, osv, playerScreenUrl, playlist, privacy, provider, siteSection, streamId,
                streamType
            )
        }

        override fun newArray(size: Int): Array<MediaMetadataLoaderConfiguration?> = arrayOfNulls(size)

        // Reads a map written as an entry count followed by key/value string pairs.
        private fun readStringMap(parcel: Parcel): Map<String, String> {
            val size = parcel.readInt()
            // The count doubles as the initial capacity, and a negative count makes the
            // LinkedHashMap constructor throw IllegalArgumentException. Entries keep their written
            // order, and a null key or value fails the !! with NullPointerException.
            val map = LinkedHashMap<String, String>(size)
            repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
            return map
        }
    }

    /**
     * For this enum and the two below, the parcel holds the constant name, not the string
     * property, so renaming a constant changes the parcelled form while changing the string does
     * not.
     */
    enum class MaxColorSpace(val maxColorSpace: String) {
        COLOR_SPACE_HDR("HDR"),
        COLOR_SPACE_SDR("SDR")
    }

    enum class MaxResolution(val maxResolution: String) {
        RES_UHD_SDR("UHD/SDR"),
        RES_UHD_HDR("UHD/HDR"),
        RES_720P("720p")
    }

    /**
     * UNKNOWN is the builders' default; Builder.build() rejects it, while BuilderForInit accepts
     * it.
     */
    enum class StreamType(val streamType: String) {
        STREAM_TYPE_VOD("vod"),
        STREAM_TYPE_VOD_SPORTSCLIP("vodSportsclip"),
        STREAM_TYPE_LIVE("live"),
        STREAM_TYPE_LIVE_RESTART("liveRestart"),
        UNKNOWN("unknown")
    }

    /**
     * Groups three non-null records, built through Provider.Builder or read from a parcel.
     * writeToParcel writes the records back to back with no markers, so CREATOR must read them in
     * the same order: dmp, then the middle record, then vdms.
     */
    class Provider private constructor(
        val dmp: Dmp,
        val freewheel: Freewheel,
        val vdms: VDMS,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            dmp.writeToParcel(parcel, 0)
            freewheel.writeToParcel(parcel, 0)
            vdms.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int = 0

        /**
         * Writes kuid and then seg; either may be null, because writeString and readString carry
         * null.
         */
        data class Dmp(
            val kuid: String?,
            val seg: String?
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(kuid)
                parcel.writeString(seg)
            }

            companion object CREATOR : Parcelable.Creator<Dmp> {
                override fun createFromParcel(parcel: Parcel): Dmp = Dmp(
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Dmp?> = arrayOfNulls(size)
            }
        }

        /**
         * Holds one nullable string; Provider.Builder fills did from its deviceId.
         */
        data class Freewheel(
            val did: String?
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(did)
            }

            companion object CREATOR : Parcelable.Creator<Freewheel> {
                override fun createFromParcel(parcel: Parcel): Freewheel = Freewheel(parcel.readString())

                override fun newArray(size: Int): Array<Freewheel?> = arrayOfNulls(size)
            }
        }

        /**
         * Holds one nullable string, filled from Provider.Builder's rays.
         */
        data class VDMS(
            val rays: String?
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(rays)
            }

            companion object CREATOR : Parcelable.Creator<VDMS> {
                override fun createFromParcel(parcel: Parcel): VDMS = VDMS(parcel.readString())

                override fun newArray(size: Int): Array<VDMS?> = arrayOfNulls(size)
            }
        }

        companion object CREATOR : Parcelable.Creator<Provider> {
            override fun createFromParcel(parcel: Parcel): Provider {
                return Provider(
                    Dmp.CREATOR.createFromParcel(parcel),
                    Freewheel.CREATOR.createFromParcel(parcel),
                    VDMS.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Provider?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every field may stay null, and build() still creates all three records holding null
         * strings, so a Provider always has all three objects. build() maps kuid and seg into Dmp,
         * deviceId into the middle record's did, and rays into VDMS.
         */
        data class Builder(
            var kuid: String? = null,
            var seg: String? = null,
            var deviceId: String? = null,
            var rays: String? = null
        ) {
            fun build() = Provider(
                Dmp(kuid, seg),
                freewheel = Freewheel(deviceId),
                vdms = VDMS(rays)
            )

            /**
             * These setters take non-null strings; to clear a value, assign null to the public var
             * instead.
             */
            fun kuid(kuid: String) = apply { this.kuid = kuid }

            fun seg(seg: String) = apply { this.seg = seg }

            fun deviceId(deviceId: String) = apply { this.deviceId = deviceId }

            fun rays(rays: String) = apply { this.rays = rays }
        }
    }

    /**
     * Builder that, unlike [Builder], does not require the stream id and stream type to be set.
     */
    data class BuilderForInit(
        var capabilities: List<String>? = null,
        var debug: Map<String, String>? = null,
        var deviceHeight: Int? = null,
        var deviceWidth: Int? = null,
        var headers: Map<String, String>? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var maxColorSpace: MaxColorSpace? = null,
        var maxResolution: MaxResolution? = null,
        var os: String? = null,
        var osv: String? = null,
        var playerScreenUrl: String? = null,
        var playlist: String? = null,
        var privacy: SerializablePair<String, Boolean>? = null,
        var provider: Provider? = null,
        var siteSection: String? = null,
        var streamId: String = "DEFAULT_STREAM_ID",
        var streamType: StreamType = StreamType.UNKNOWN,
    ) {
        /**
         * Checks the five device fields in order (height, width, max resolution, OS, OS version)
         * and throws IllegalArgumentException naming the first one that is null. For example, a
         * builder with only deviceHeight(1080) fails on width. streamId and streamType pass
         * through as set, so their defaults are allowed here.
         */
        fun build(): MediaMetadataLoaderConfiguration {
            val deviceHeight = deviceHeight ?: throw IllegalArgumentException("The device height must not be null")
            val deviceWidth = deviceWidth ?: throw IllegalArgumentException("The device width must not be null")
            val maxResolution = maxResolution ?: throw IllegalArgumentException("The device max resolution cannot be null")
            val os = os ?: throw IllegalArgumentException("The device OS cannot be null")
            val osv = osv ?: throw IllegalArgumentException("The device OS Version cannot be null")

            return MediaMetadataLoaderConfiguration(
                capabilities = capabilities,
                debug = debug,
                deviceHeight = deviceHeight,
                deviceWidth = deviceWidth,
                headers = headers,
                latitude = latitude,
                longitude = longitude,
                maxColorSpace = maxColorSpace,
                maxResolution = maxResolution,
                os = os,
                osv = osv,
                playerScreenUrl = playerScreenUrl,
                playlist = playlist,
                privacy = privacy,
                provider = provider,
                siteSection = siteSection,
                streamId = streamId,
                streamType = streamType
            )
        }

        /**
         * Setters store the given list or map reference itself, and the configuration keeps that
         * same reference, so later changes to a mutable collection passed in show through the
         * built object.
         */
        fun capabilities(capabilities: List<String>) = apply { this.capabilities = capabilities }

        fun debug(debugMap: Map<String, String>) = apply { debug = debugMap }

        fun deviceHeight(deviceHeight: Int) = apply { this.deviceHeight = deviceHeight }

        fun deviceWidth(deviceWidth: Int) = apply { this.deviceWidth = deviceWidth }

        fun headers(headers: Map<String, String>) = apply { this.headers = headers }

        fun latitude(latitude: Double) = apply { this.latitude = latitude }

        fun longitude(longitude: Double) = apply { this.longitude = longitude }

        fun maxColorSpace(maxColorSpace: MaxColorSpace) = apply {
            this.maxColorSpace = maxColorSpace
        }

        fun maxResolution(maxResolution: MaxResolution) = apply {
            this.maxResolution = maxResolution
        }

        fun os(os: String) = apply { this.os = os }

        fun osv(osv: String) = apply { this.osv = osv }

        fun playerScreenUrl(playerScreenUrl: String) = apply { this.playerScreenUrl = playerScreenUrl }

        fun playlist(playlist: String) = apply { this.playlist = playlist }

        fun privacy(privacy: SerializablePair<String, Boolean>) = apply { this.privacy = privacy }

        fun provider(provider: Provider) = apply {  this.provider = provider }

        fun siteSection(siteSection: String) = apply { this.siteSection = siteSection }

        fun streamId(streamId: String) = apply { this.streamId = streamId }

        fun streamType(streamType: StreamType) = apply { this.streamType = streamType }
    }

    /**
     * Builder that requires the stream id and stream type to be set before building.
     */
    data class Builder(
        var capabilities: List<String>? = null,
        var debug: Map<String, String>? = null,
        var deviceHeight: Int? = null,
        var deviceWidth: Int? = null,
        var headers: Map<String, String>? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var maxColorSpace: MaxColorSpace? = null,
        var maxResolution: MaxResolution? = null,
        var os: String? = null,
        var osv: String? = null,
        var playerScreenUrl: String? = null,
        var playlist: String? = null,
        var privacy: SerializablePair<String, Boolean>? = null,
        var provider: Provider? = null,
        var siteSection: String? = null,
        var streamId: String = "DEFAULT_STREAM_ID",
        var streamType: StreamType = StreamType.UNKNOWN,
    ) {
        /**
         * Copies every field from an existing configuration, so
         * Builder(config).streamId(id).build() changes only one field. A configuration made by
         * BuilderForInit with the default stream id or the UNKNOWN type still fails this builder's
         * build() unless both are set.
         */
        constructor(metadataLoaderConfiguration: MediaMetadataLoaderConfiguration) : this() {
            // apply here only opens a scope on this builder; the assignments run once, during
            // construction.
            apply {
                this.capabilities = metadataLoaderConfiguration.capabilities
                this.debug = metadataLoaderConfiguration.debug
                this.deviceHeight = metadataLoaderConfiguration.deviceHeight
                this.deviceWidth = metadataLoaderConfiguration.deviceWidth
                this.headers = metadataLoaderConfiguration.headers
                this.latitude = metadataLoaderConfiguration.latitude
                this.longitude = metadataLoaderConfiguration.longitude
                this.maxColorSpace = metadataLoaderConfiguration.maxColorSpace
                this.maxResolution = metadataLoaderConfiguration.maxResolution
                this.os = metadataLoaderConfiguration.os
                this.osv = metadataLoaderConfiguration.osv
                this.playerScreenUrl = metadataLoaderConfiguration.playerScreenUrl
                this.playlist = metadataLoaderConfiguration.playlist
                this.privacy = metadataLoaderConfiguration.privacy
                this.provider = metadataLoaderConfiguration.provider
                this.siteSection = metadataLoaderConfiguration.siteSection
                this.streamId = metadataLoaderConfiguration.streamId
                this.streamType = metadataLoaderConfiguration.streamType
            }
        }

        /**
         * Runs the same five device checks in the same order as BuilderForInit, then two more: a
         * streamId equal to the default literal throws first, then an UNKNOWN streamType. For
         * example, all device fields plus streamId("abc") still fail on the stream type.
         */
        fun build(): MediaMetadataLoaderConfiguration {
            val deviceHeight = deviceHeight ?: throw IllegalArgumentException("The device height must not be null")
            val deviceWidth = deviceWidth ?: throw IllegalArgumentException("The device width must not be null")
            val maxResolution = maxResolution ?: throw IllegalArgumentException("The device max resolution cannot be null")
            val os = os ?: throw IllegalArgumentException("The device OS cannot be null")
            val osv = osv ?: throw IllegalArgumentException("The device OS Version cannot be null")

            // The comparison is by value, so even an explicit streamId("DEFAULT_STREAM_ID") is
            // rejected as not set.
            if(streamId == "DEFAULT_STREAM_ID")
                throw IllegalArgumentException("The streamId must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?")
            if(streamType == StreamType.UNKNOWN)
                throw IllegalArgumentException("The StreamType must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?")

            return MediaMetadataLoaderConfiguration(
                capabilities = capabilities,
                debug = debug,
                deviceHeight = deviceHeight,
                deviceWidth = deviceWidth,
                headers = headers,
                latitude = latitude,
                longitude = longitude,
                maxColorSpace = maxColorSpace,
                maxResolution = maxResolution,
                os = os,
                osv = osv,
                playerScreenUrl = playerScreenUrl,
                playlist = playlist,
                privacy = privacy,
                provider = provider,
                siteSection = siteSection,
                streamId = streamId,
                streamType = streamType
            )
        }

        /**
         * Each setter returns this builder for chaining. The same values can also be assigned
         * through the public vars, which the data class also uses for equals and copy.
         */
        fun capabilities(capabilities: List<String>) = apply { this.capabilities = capabilities }

        fun debug(debugMap: Map<String, String>) = apply { debug = debugMap }

        fun deviceHeight(deviceHeight: Int) = apply { this.deviceHeight = deviceHeight }

        fun deviceWidth(deviceWidth: Int) = apply { this.deviceWidth = deviceWidth }

        fun headers(headers: Map<String, String>) = apply { this.headers = headers }

        fun latitude(latitude: Double) = apply { this.latitude = latitude }

        fun longitude(longitude: Double) = apply { this.longitude = longitude }

        fun maxColorSpace(maxColorSpace: MaxColorSpace) = apply {
            this.maxColorSpace = maxColorSpace
        }

        fun maxResolution(maxResolution: MaxResolution) = apply {
            this.maxResolution = maxResolution
        }

        fun os(os: String) = apply { this.os = os }

        fun osv(osv: String) = apply { this.osv = osv }

        fun playerScreenUrl(playerScreenUrl: String) = apply { this.playerScreenUrl = playerScreenUrl }

        fun playlist(playlist: String) = apply { this.playlist = playlist }

        fun privacy(privacy: SerializablePair<String, Boolean>) = apply { this.privacy = privacy }

        fun provider(provider: Provider) = apply {  this.provider = provider }

        fun siteSection(siteSection: String) = apply { this.siteSection = siteSection }

        fun streamId(streamId: String) = apply { this.streamId = streamId }

        fun streamType(streamType: StreamType) = apply { this.streamType = streamType }
    }
}
