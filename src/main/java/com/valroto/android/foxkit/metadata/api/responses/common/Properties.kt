package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import serialization.JsonKey

/**
 * Every field is nullable and defaults to null, so a payload missing any key still maps, and a
 * payload with no known keys yields an instance equal to EMPTY.
 */
data class Properties(
    @field:JsonKey("appName") val appName: String? = null,
    @field:JsonKey("assetName") val assetName: String? = null,
    @field:JsonKey("authRequired") val authRequired: Boolean? = null,
    @field:JsonKey("brand") val brand: String? = null,
    @field:JsonKey("CDN") val CDN: String? = null,
    @field:JsonKey("channel") val channel: String? = null,
    @field:JsonKey("contentType") val contentType: String? = null,
    @field:JsonKey("freewheelId") val freewheelId: String? = null,
    @field:JsonKey("freewheelSiteSection") val freewheelSiteSection: String? = null,
    @field:JsonKey("isLive") val isLive: Boolean? = null,
    @field:JsonKey("localStation") val localStation: String? = null,
    @field:JsonKey("maxAvailableBitrate") val maxAvailableBitrate: Long? = null,
    @field:JsonKey("mediaSourceDaiConfiguration") val mediaSourceDaiConfiguration: String? = null,
    @field:JsonKey("mediaSourceId") val mediaSourceId: String? = null,
    @field:JsonKey("mux_player_name") var muxPlayerName: String? = null,
    @field:JsonKey("mux_sub_property_id") var muxSubPropertyId: String? = null,
    @field:JsonKey("mux_video_cdn") var muxVideoCdn: String? = null,
    @field:JsonKey("mux_video_series") var muxVideoSeries: String? = null,
    @field:JsonKey("mux_video_stream_type") var muxVideoStreamType: String? = null,
    @field:JsonKey("mux_video_title") var muxVideoTitle: String? = null,
    @field:JsonKey("mux_viewer_user_id") var muxViewerUserId: String? = null,
    @field:JsonKey("mux_experiment_name") var muxExperimentName: String? = null,
    @field:JsonKey("network") val network: String? = null,
    @field:JsonKey("platform") val platform: String? = null,
    @field:JsonKey("programType") val programType: String? = null,
    @field:JsonKey("seriesName") val seriesName: String? = null,
    @field:JsonKey("show") val show: String? = null,
    @field:JsonKey("title") val title: String? = null,
    @field:JsonKey("uID") val uid: String? = null,
    @field:JsonKey("affWin") var affWin: String? = null,
    @field:JsonKey("availabilityTags") var availabilityTags: List<String>? = null,
    @field:JsonKey("contentId") var contentId: String? = null,
    @field:JsonKey("duration") var duration: Long? = null,
    @field:JsonKey("recommendationId") var recommendationId: String? = null,
    @field:JsonKey("maxAvailableFramerate") val maxAvailableFramerate: Int? = null,
    @field:JsonKey("maxAvailableResolution") val maxAvailableResolution: String? = null,
    @field:JsonKey("hdrSupport") val hdrSupport: String? = null
) : ApiModel {

    // Uses data-class equality, so this is true only when every field, including the var ones, is
    // null; setting any mux or other var field afterwards makes it non-empty.
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        /**
         * Shared instance that isEmpty compares against; since a data class compares by value, any
         * Properties() built with all nulls counts as empty, not just this reference.
         */
        val EMPTY = Properties()
    }
}
