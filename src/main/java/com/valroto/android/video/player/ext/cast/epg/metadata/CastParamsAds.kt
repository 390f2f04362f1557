/*
 * Keeps four nullable ad settings private and exposes them only through toStreamCastParamsAds.
 * Each call wraps them in a new parcelable instance, so callers get a value that can cross a
 * Parcel.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsAds
import com.valroto.android.video.player.ext.cast.args.StreamCastParamsAds

class CastParamsAds(
    private val adDebugParameter: String?,
    private val privacy: String?,
    private val publisherId: String?,
    private val siteSection: String?
) {
    fun toStreamCastParamsAds(): StreamCastParamsAds {
        return ParcelableStreamCastParamsAds(
            adDebugParameter = adDebugParameter,
            privacy = privacy,
            publisherId = publisherId,
            siteSection = siteSection
        )
    }
}
