/*
 * Holds the key-value properties that a metadata response carries, mapped from JSON by Gson
 * through the field-targeted SerializedName annotations. Every field is nullable and defaults to
 * null, so a key missing from the JSON leaves its field null. The fields declared with var can be
 * changed after parsing, while the rest stay fixed. Emptiness is decided by comparing against one
 * shared all-null instance.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so an
 * instance built that way starts with all defaults applied before any JSON values are set on it.
 */
data class Properties(
    @field:SerializedName("appName") val appName: String? = null,
    @field:SerializedName("assetName") val assetName: String? = null,
    @field:SerializedName("authRequired") val authRequired: Boolean? = null,
    @field:SerializedName("brand") val brand: String? = null,
    @field:SerializedName("CDN") val CDN: String? = null,
    @field:SerializedName("channel") val channel: String? = null,
    @field:SerializedName("contentType") val contentType: String? = null,
    @field:SerializedName("freewheelId") val freewheelId: String? = null,
    @field:SerializedName("freewheelSiteSection") val freewheelSiteSection: String? = null,
    @field:SerializedName("isLive") val isLive: Boolean? = null,
    @field:SerializedName("localStation") val localStation: String? = null,
    @field:SerializedName("maxAvailableBitrate") val maxAvailableBitrate: Long? = null,
    @field:SerializedName("mediaSourceDaiConfiguration") val mediaSourceDaiConfiguration: String? = null,
    @field:SerializedName("mediaSourceId") val mediaSourceId: String? = null,
    @field:SerializedName("mux_player_name") var muxPlayerName: String? = null,
    @field:SerializedName("mux_sub_property_id") var muxSubPropertyId: String? = null,
    @field:SerializedName("mux_video_cdn") var muxVideoCdn: String? = null,
    @field:SerializedName("mux_video_series") var muxVideoSeries: String? = null,
    @field:SerializedName("mux_video_stream_type") var muxVideoStreamType: String? = null,
    @field:SerializedName("mux_video_title") var muxVideoTitle: String? = null,
    @field:SerializedName("mux_viewer_user_id") var muxViewerUserId: String? = null,
    @field:SerializedName("mux_experiment_name") var muxExperimentName: String? = null,
    @field:SerializedName("network") val network: String? = null,
    @field:SerializedName("platform") val platform: String? = null,
    @field:SerializedName("programType") val programType: String? = null,
    @field:SerializedName("seriesName") val seriesName: String? = null,
    @field:SerializedName("show") val show: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("uID") val uid: String? = null,
    @field:SerializedName("affWin") var affWin: String? = null,
    @field:SerializedName("availabilityTags") var availabilityTags: List<String>? = null,
    @field:SerializedName("contentId") var contentId: String? = null,
    @field:SerializedName("duration") var duration: Long? = null,
    @field:SerializedName("recommendationId") var recommendationId: String? = null,
    @field:SerializedName("maxAvailableFramerate") val maxAvailableFramerate: Int? = null,
    @field:SerializedName("maxAvailableResolution") val maxAvailableResolution: String? = null,
    @field:SerializedName("hdrSupport") val hdrSupport: String? = null,
    @field:SerializedName("drm") val drm: String? = null,
    @field:SerializedName("region") val region: String? = null,
    @field:SerializedName("partner") val partner: String? = null
) : ApiModel {

    // Uses the data-class equals, which compares every property, so the result is true only when
    // all fields are null. For example, Properties(isLive = false) is not empty because false is
    // not null, and an empty availabilityTags list also counts as non-empty.
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * This one instance is shared, so its var fields must stay null for isEmpty to keep
         * meaning that every field is null.
         */
        val EMPTY = Properties()
    }
}
