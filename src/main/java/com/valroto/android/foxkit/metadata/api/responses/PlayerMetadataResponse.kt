package com.valroto.android.foxkit.metadata.api.responses

import com.valroto.android.foxkit.metadata.api.responses.common.Actor
import com.valroto.android.foxkit.metadata.api.responses.common.AutoPlayStill
import com.valroto.android.foxkit.metadata.api.responses.common.ContentSkuResolved
import com.valroto.android.foxkit.metadata.api.responses.common.DocumentRelease
import com.valroto.android.foxkit.metadata.api.responses.common.FavoritableItem
import com.valroto.android.foxkit.metadata.api.responses.common.Images
import com.valroto.android.foxkit.metadata.api.responses.common.ReleaseType
import com.valroto.android.foxkit.metadata.api.responses.common.TrackingData
import model.ApiModel
import json.JsonKey

data class PlayerMetadataResponse(
    @field:JsonKey("actors")
    val actors: List<Actor>? = null,
    @field:JsonKey("approved")
    val approved: Boolean? = null,
    @field:JsonKey("@id")
    val _id: String? = null,
    @field:JsonKey("audioOnly")
    val audioOnly: Boolean? = null,
    @field:JsonKey("autoPlayStill")
    val autoPlayStill: AutoPlayStill? = null,
    @field:JsonKey("available")
    val available: String? = null,
    @field:JsonKey("callSign")
    val callSign: String? = null,
    @field:JsonKey("clipType")
    val clipType: String? = null,
    @field:JsonKey("contentAdType")
    val contentAdType: String? = null,
    @field:JsonKey("contentRating")
    val contentRating: String? = null,
    @field:JsonKey("contentSKU")
    val contentSku: List<String>? = null,
    @field:JsonKey("contentSKUResolved")
    val contentSkuResolved: List<ContentSkuResolved>? = null,
    @field:JsonKey("creditCuePoint")
    val creditCuePoint: Int? = null,
    @field:JsonKey("dateCreated")
    val dateCreated: String? = null,
    @field:JsonKey("dateModified")
    val dateModified: String? = null,
    @field:JsonKey("datePublished")
    val datePublished: String? = null,
    @field:JsonKey("description")
    val description: String? = null,
    @field:JsonKey("displayBrand")
    val displayBrand: String? = null,
    @field:JsonKey("displaySeasonAndEpisodeCounts")
    val displaySeasonAndEpisodeCounts: Boolean? = null,
    @field:JsonKey("documentReleases")
    val documentReleases: List<DocumentRelease>? = null,
    @field:JsonKey("duration")
    val duration: String? = null,
    @field:JsonKey("durationInSeconds")
    val durationInSeconds: Int? = null,
    @field:JsonKey("endDate")
    val endDate: String? = null,
    @field:JsonKey("episodeNumber")
    val episodeNumber: Int? = null,
    @field:JsonKey("expires")
    val expires: String? = null,
    @field:JsonKey("externalId")
    val externalId: List<String>? = null,
    @field:JsonKey("favoritableItems")
    val favoritableItems: List<FavoritableItem>? = null,
    @field:JsonKey("format")
    val format: String? = null,
    @field:JsonKey("fullEpisodeCount")
    val fullEpisodeCount: Int? = null,
    @field:JsonKey("guid")
    val guid: String? = null,
    @field:JsonKey("genres")
    val genres: List<String>? = null,
    @field:JsonKey("headline")
    val headline: String? = null,
    @field:JsonKey("id")
    val id: String? = null,
    @field:JsonKey("images")
    val images: Map<String, Images>? = null,
    @field:JsonKey("isEntitled")
    val isEntitled: Boolean? = null,
    @field:JsonKey("isVodAvailable")
    val isVodAvailable: Boolean? = null,
    @field:JsonKey("mpaaRating")
    val mpaaRating: String? = null,
    @field:JsonKey("mpaaSubRatings")
    val mpaaSubRatings: String? = null,
    @field:JsonKey("name")
    val name: String? = null,
    @field:JsonKey("@type")
    val type: String? = null,
    @field:JsonKey("network")
    val network: String? = null,
    @field:JsonKey("originalAirDate")
    val originalAirDate: String? = null,
    @field:JsonKey("playerScreenUrl")
    val playerScreenUrl: String? = null,
    @field:JsonKey("releaseType")
    val releaseType: String? = null,
    @field:JsonKey("releaseTypes")
    val releaseTypes: List<ReleaseType>? = null,
    @field:JsonKey("releaseTypesCount")
    val releaseTypesCount: Int? = null,
    @field:JsonKey("releaseYear")
    val releaseYear: Int? = null,
    @field:JsonKey("requiresAuth")
    val requiresAuth: Boolean? = null,
    @field:JsonKey("requiresAuthLive")
    val requiresAuthLive: Boolean? = null,
    @field:JsonKey("requiresMVPDAuth")
    val requiresMvpdAuth: Boolean? = null,
    @field:JsonKey("scrubbingEnabled")
    val scrubbingEnabled: Boolean? = null,
    @field:JsonKey("seasonNumber")
    val seasonNumber: Int? = null,
    @field:JsonKey("seriesName")
    val seriesName: String? = null,
    @field:JsonKey("seriesScreenUrl")
    val seriesScreenUrl: String? = null,
    @field:JsonKey("seriesType")
    val seriesType: String? = null,
    @field:JsonKey("showCode")
    val showCode: String? = null,
    @field:JsonKey("showNetworkBug")
    val showNetworkBug: Boolean? = null,
    @field:JsonKey("showTvRatingOverlay")
    val showTvRatingOverlay: Boolean? = null,
    @field:JsonKey("sitesection")
    val siteSection: String? = null,
    @field:JsonKey("streamTypes")
    val streamTypes: List<String>? = null,
    @field:JsonKey("subRatings")
    val subRatings: List<String>? = null,
    @field:JsonKey("timeShiftedLiveRestart")
    val timeShiftedLiveRestart: Boolean? = null,
    @field:JsonKey("tmsId")
    val tmsId: String? = null,
    @field:JsonKey("trackingData")
    val trackingData: TrackingData? = null,
    @field:JsonKey("uID")
    val uid: String? = null,
    @field:JsonKey("url")
    val url: String? = null,
    @field:JsonKey("upNextUrl")
    val upNextUrl: String? = null,
    @field:JsonKey("videoType")
    val videoType: String? = null,
    @field:JsonKey("isLiveNow")
    val isLiveNow: Boolean? = null,
    @field:JsonKey("isLiveOnPreferredStation")
    val isLiveOnPreferredStation: Boolean? = null,
    @field:JsonKey("isSeriesDetailAvailable")
    val isSeriesDetailAvailable: Boolean? = null,
    @field:JsonKey("isPrimetime")
    val isPrimetime: Boolean? = null,
    @field:JsonKey("livePlayerScreenUrl")
    val livePlayerScreenUrl: String? = null,
    @field:JsonKey("longDescription")
    val longDescription: String? = null,
    @field:JsonKey("timeZone")
    val timeZone: String? = null
) : ApiModel {
    // EMPTY is the all-null instance built from the default arguments and serves as the reference
    // value for isEmpty.
    companion object {
        val EMPTY = PlayerMetadataResponse()
    }
    // Relies on data class structural equality, so the result is true only when every property
    // equals its null default. A single non-null field, even an empty list, an empty string or
    // false, makes the response count as non-empty. Any new property must also default to null, or
    // a freshly built instance and EMPTY would differ in that field and isEmpty would stop
    // matching the response the caller got for an empty payload.
    override fun isEmpty() = this == EMPTY
}
