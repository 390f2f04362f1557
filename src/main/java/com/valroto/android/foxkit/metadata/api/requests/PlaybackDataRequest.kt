/*
 * Models the parameters of a playback-data call, built through a Builder whose setters each return
 * the builder for chaining. create() hands the builder to the private constructor, whose init
 * block enforces seven required fields in a fixed order. It also fills defaults for location,
 * sitesection and playlist, and leaves capabilities, privacy and provider null when unset. The
 * enum-typed setters store the enum's toString(), so the request holds plain strings. setPrivacy
 * and setProvider assemble nested model objects from loose arguments.
 */
package com.valroto.android.foxkit.metadata.api.requests

import com.valroto.android.foxkit.metadata.api.requests.enums.MaxResolutionValues
import com.valroto.android.foxkit.metadata.api.requests.enums.StreamTypeValues
import com.valroto.android.foxkit.metadata.api.requests.model.Dmp
import com.valroto.android.foxkit.metadata.api.requests.model.Freewheel
import com.valroto.android.foxkit.metadata.api.requests.model.Privacy
import com.valroto.android.foxkit.metadata.api.requests.model.Provider
import com.valroto.android.foxkit.metadata.api.requests.model.Vdms

@Suppress("LongParameterList")
class PlaybackDataRequest private constructor(builder: Builder) {
    val deviceHeight: Int;
    val deviceWidth: Int;
    val os: String;
    val osv: String;
    val streamType: String;
    val streamId: String;
    val maxRes: String;
    val latitude: Double;
    val longitude: Double;
    val capabilities: List<String>?;
    val privacy: Privacy?;
    val sitesection: String;
    val playlist: String;
    val provider: Provider?;
    val debug: HashMap<String, String>;
    val headers: HashMap<String, String>

    /**
     * Required fields are checked top to bottom, and the first missing one throws. For example, a
     * builder with only os and osv set fails with MISSING_DEVICE_HEIGHT, even though streamType,
     * streamId and maxRes are also missing.
     */
    init {
        deviceHeight = builder.deviceHeight
            ?: throw IllegalArgumentException(MISSING_DEVICE_HEIGHT)
        deviceWidth = builder.deviceWidth
            ?: throw IllegalArgumentException(MISSING_DEVICE_WIDTH)
        os = builder.os
            ?: throw IllegalArgumentException(MISSING_OS)
        osv = builder.osv
            ?: throw IllegalArgumentException(MISSING_OSV)
        streamType = builder.streamType
            ?: throw IllegalArgumentException(MISSING_STREAM_TYPE)
        streamId = builder.streamId
            ?: throw IllegalArgumentException(MISSING_STREAM_ID)
        maxRes = builder.maxRes
            ?: throw IllegalArgumentException(MISSING_MAX_RES)
        // An unset coordinate becomes 0.0 rather than staying null, so latitude and longitude are
        // always present on the request.
        latitude = builder.latitude ?: 0.0
        longitude = builder.longitude ?: 0.0
        capabilities = builder.capabilities
        privacy = builder.privacy
        // Unlike capabilities, privacy and provider, which stay null when unset, these two strings
        // are never null: an unset value becomes an empty string.
        sitesection = builder.sitesection ?: ""
        playlist = builder.playlist ?: ""
        provider = builder.provider
        // debug and headers are the builder's map objects themselves, not copies, so changes made
        // to those maps after create() are visible through the request.
        debug = builder.debug
        headers = builder.headers
    }

    class Builder {
        internal var deviceHeight: Int? = null
        internal var deviceWidth: Int? = null
        internal var os: String? = null
        internal var osv: String? = null
        internal var streamType: String? = null
        internal var streamId: String? = null
        internal var maxRes: String? = null
        internal var latitude: Double? = null
        internal var longitude: Double? = null
        internal var capabilities: List<String>? = null
        internal var privacy: Privacy? = null
        internal var sitesection: String? = null
        internal var playlist: String? = null
        internal var provider: Provider? = null
        /**
         * Every Builder starts with its own empty maps, so debug and headers are non-null even if
         * their setters are never called. The setters replace the whole map instead of merging
         * entries.
         */
        internal var debug: HashMap<String, String> = hashMapOf()
        internal var headers: HashMap<String, String> = hashMapOf()

        fun create() =
            PlaybackDataRequest(this)

        fun setCapabilities(capabilities: List<String>) =
            this.apply { this.capabilities = capabilities }

        fun setDebug(debug: HashMap<String, String>) =
            this.apply { this.debug = debug }

        fun setDeviceHeight(deviceHeight: Int) =
            this.apply { this.deviceHeight = deviceHeight }

        fun setDeviceWidth(deviceWidth: Int) =
            this.apply { this.deviceWidth = deviceWidth }

        fun setHeaders(headers: HashMap<String, String>) =
            this.apply { this.headers = headers }

        fun setLatitude(latitude: Double) =
            this.apply { this.latitude = latitude }

        fun setLongitude(longitude: Double) =
            this.apply { this.longitude = longitude }

        /**
         * Stores maxRes.toString(), so the text the request carries is whatever that enum
         * constant's toString() returns; the same holds for setStreamType.
         */
        fun setMaxRes(maxRes: MaxResolutionValues) =
            this.apply { this.maxRes = maxRes.toString() }

        fun setOS(os: String) =
            this.apply { this.os = os }

        fun setOSV(osv: String) =
            this.apply { this.osv = osv }

        fun setPlayList(playList: String) =
            this.apply { playlist = playList }

        /**
         * Always builds a new Privacy and replaces any earlier one. A null argument leaves that
         * field at whatever Privacy() starts with, so setPrivacy(null, null) still yields a
         * non-null privacy.
         */
        fun setPrivacy(us: String?, lat: Boolean?) =
            this.apply {
                val itPrivacy = Privacy()
                us?.let { itPrivacy.us = it }
                lat?.let { itPrivacy.lat = it }
                privacy = itPrivacy
            }

        /**
         * Builds a fresh Provider on each call and replaces any earlier one. A Dmp is attached
         * only if kuid or seg is non-null, a Freewheel only for a non-null did, and a Vdms only
         * for non-null rays. For example, setProvider("k", null, null, "r") gives a Provider with
         * a Dmp carrying only kuid, a Vdms built from "r", and no Freewheel. All-null arguments
         * still give a non-null, empty Provider.
         */
        fun setProvider(kuid: String?, seg: String?, did: String?, rays: String?): Builder {
            val itProvider = Provider()
            if (kuid != null || seg != null) {
                val itDmp = Dmp()
                kuid?.let { itDmp.kuid = it }
                seg?.let { itDmp.seg = it }
                itProvider.dmp = itDmp
            }
            did?.let { itProvider.freewheel = Freewheel(it) }
            rays?.let { itProvider.vdms = Vdms(it) }
            provider = itProvider
            return this
        }

        fun setSiteSection(siteSection: String) =
            this.apply { sitesection = siteSection }

        fun setStreamId(streamId: String) =
            this.apply { this.streamId = streamId }

        fun setStreamType(streamType: StreamTypeValues) =
            this.apply { this.streamType = streamType.toString() }
    }
}
