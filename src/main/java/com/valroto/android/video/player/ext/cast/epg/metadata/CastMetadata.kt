/*
 * Each class holds nullable fields and converts itself, bottom-up, into parcelable implementations
 * of the StreamCastAuth and StreamCastParams views. CastAuth pulls in CastGeo and CastProfile, and
 * CastParams pulls in source, utag data, ads and heartbeat. Leaf conversions copy fields across
 * unchanged, nulls included, while the two top-level conversions assert their nested blocks with
 * !!.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata

import com.google.gson.annotations.SerializedName
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastGeo
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastHeartbeat
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsSource
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsUtagData
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastProfile
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth
import com.valroto.android.video.player.ext.cast.args.StreamCastParams

/*
 * The cast payload's auth and params blocks as read from JSON (field names are the keys the
 * parcelable forms write) or built by the playback loader; each hands out its parcelable form.
 */

class CastGeo(private val geoLatitude: Double, private val geoLongitude: Double) {
    fun toStreamCastGeo() = ParcelableStreamCastGeo(geoLatitude, geoLongitude)
}

class CastProfile(
    private val profileId: String?,
    private val profileAnonymous: Boolean,
    private val lastKnownProfileId: String?,
    private val lastAnonymousProfileId: String?,
    private val accessToken: String?
) {
    /**
     * Nulls pass straight into the parcelable; several neighbours are same-typed strings, so this
     * order must match ParcelableStreamCastProfile's constructor or values are swapped silently.
     */
    fun toStreamCastProfile() =
        ParcelableStreamCastProfile(profileId, profileAnonymous, lastKnownProfileId, lastAnonymousProfileId, accessToken)
}

/** Geo and profile are required: a missing one fails in toStreamCastAuth. */
class CastAuth(
    private val geo: CastGeo?,
    private val mvpdId: String?,
    private val profile: CastProfile?,
    private val authorizingNetwork: String?,
    private val networkEntitlementList: List<String>?
) {
    /**
     * Geo is converted before profile, so when both are missing the NullPointerException comes
     * from geo; mvpdId, authorizingNetwork and the entitlement list may stay null.
     */
    fun toStreamCastAuth(): StreamCastAuth = ParcelableStreamCastAuth(
        geo!!.toStreamCastGeo(), mvpdId, profile!!.toStreamCastProfile(), authorizingNetwork, networkEntitlementList
    )
}

class CastParamsSource(
    private val name: String?,
    private val platform: String?,
    private val version: String?,
    private val build: String?
) {
    /**
     * Four same-typed strings: swapping two would still compile, so keep this order aligned with
     * the parcelable's constructor.
     */
    fun toStreamCastParamsSource() = ParcelableStreamCastParamsSource(name, platform, version, build)
}

/**
 * These JSON keys are snake_case while the Kotlin names are camelCase, so renaming a property
 * leaves its key unchanged.
 */
class CastParamsUtagData(
    @SerializedName("page_name") private val pageName: String?,
    @SerializedName("page_type") private val pageType: String?,
    @SerializedName("platform_version") private val platformVersion: String?
) {
    fun toStreamCastParamsUtagData() = ParcelableStreamCastParamsUtagData(pageName, pageType, platformVersion)
}

class CastParamsHeartbeat(private val optOut: Boolean) {
    fun toStreamCastHeartbeat() = ParcelableStreamCastHeartbeat(optOut)
}

/** Source, page data, ads and heartbeat are required: a missing one fails in toStreamCastParams. */
class CastParams(
    private val iapReceipt: String?,
    private val source: CastParamsSource?,
    @SerializedName("utag_data") private val utagData: CastParamsUtagData?,
    private val ads: CastParamsAds?,
    private val heartbeat: CastParamsHeartbeat?
) {
    /**
     * Blocks are checked in argument order, so the first missing one among source, utagData, ads
     * and heartbeat raises the NullPointerException; iapReceipt alone may be null.
     */
    fun toStreamCastParams(): StreamCastParams = ParcelableStreamCastParams(
        iapReceipt,
        source!!.toStreamCastParamsSource(),
        utagData!!.toStreamCastParamsUtagData(),
        ads!!.toStreamCastParamsAds(),
        heartbeat!!.toStreamCastHeartbeat()
    )
}
