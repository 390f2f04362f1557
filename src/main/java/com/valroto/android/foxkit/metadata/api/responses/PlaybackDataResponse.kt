/*
 * Describes one playback item's metadata as Gson reads it from JSON: each @SerializedName key
 * fills a nullable property whose default is null, so any key missing from the payload leaves its
 * property null. Because every constructor parameter has a default, a no-argument instance exists.
 * The companion keeps one such all-null instance, and isEmpty compares against it using the
 * equality a data class generates from its constructor properties. Callers can therefore tell
 * whether a parsed response carried any recognised field at all. The properties stationID, url,
 * subRatings, priority, sameAs and startDate are var, so they can be reassigned after parsing, and
 * any such change also affects equality and the isEmpty result.
 */
package com.valroto.android.foxkit.metadata.api.responses

import com.google.gson.annotations.SerializedName

import com.valroto.android.foxkit.metadata.api.responses.common.Actor
import com.valroto.android.foxkit.metadata.api.responses.common.AutoPlayStill
import com.valroto.android.foxkit.metadata.api.responses.common.AutoPlayVideo
import com.valroto.android.foxkit.metadata.api.responses.common.Chapter
import com.valroto.android.foxkit.metadata.api.responses.common.ContentSkuResolved
import com.valroto.android.foxkit.metadata.api.responses.common.DocumentRelease
import com.valroto.android.foxkit.metadata.api.responses.common.FavoritableItem
import com.valroto.android.foxkit.metadata.api.responses.common.Images
import com.valroto.android.foxkit.metadata.api.responses.common.ReleaseType
import com.valroto.android.foxkit.metadata.api.responses.common.TrackingData
import model.ApiModel

data class PlaybackDataResponse(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("@type") val type: String? = null,
    @field:SerializedName("approved") val approved: Boolean? = null,
    @field:SerializedName("@id") val _id: String? = null,
    @field:SerializedName("audioOnly") val audioOnly: Boolean? = null,
    @field:SerializedName("autoPlayStill") val autoPlayStill: AutoPlayStill? = null,
    @field:SerializedName("available") val available: String? = null,
    @field:SerializedName("callSign") val callSign: String? = null,
    @field:SerializedName("contentAdType") val contentAdType: String? = null,
    @field:SerializedName("contentFlags") val contentFlags: List<String>? = null,
    @field:SerializedName("contentRating") val contentRating: String? = null,
    @field:SerializedName("contentSKU") val contentSku: List<String>? = null,
    @field:SerializedName("contentSKUResolved") val contentSkuResolved: List<ContentSkuResolved>? = null,
    @field:SerializedName("dateCreated") val dateCreated: String? = null,
    @field:SerializedName("dateModified") val dateModified: String? = null,
    @field:SerializedName("datePublished") val datePublished: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("displayBrand") val displayBrand: String? = null,
    @field:SerializedName("duration") val duration: String? = null,
    @field:SerializedName("endDate") val endDate: String? = null,
    @field:SerializedName("episodeNumber") val episodeNumber: Int? = null,
    @field:SerializedName("expires") val expires: String? = null,
    @field:SerializedName("externalId") val externalId: List<String>? = null,
    @field:SerializedName("favoritableItems") val favoritableItems: List<FavoritableItem>? = null,
    @field:SerializedName("format") val format: String? = null,
    @field:SerializedName("fullEpisodeCount") val fullEpisodeCount: Int? = null,
    @field:SerializedName("guid") val guid: String? = null,
    @field:SerializedName("headline") val headline: String? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("images") val images: Map<String, Images>? = null,
    @field:SerializedName("isEntitled") val isEntitled: Boolean? = null,
    @field:SerializedName("isVodAvailable") val isVodAvailable: Boolean? = null,
    @field:SerializedName("livePlayerScreenUrl") val livePlayerScreenUrl: String? = null,
    @field:SerializedName("mpaaRating") val mpaaRating: String? = null,
    @field:SerializedName("mpaaSubRatings") val mpaaSubRatings: String? = null,
    @field:SerializedName("network") val network: String? = null,
    @field:SerializedName("originalAirDate") val originalAirDate: String? = null,
    @field:SerializedName("playerScreenUrl") val playerScreenUrl: String? = null,
    @field:SerializedName("releaseType") val releaseType: String? = null,
    @field:SerializedName("releaseYear") val releaseYear: Int? = null,
    @field:SerializedName("requiresAuth") val requiresAuth: Boolean? = null,
    @field:SerializedName("requiresAuthLive") val requiresAuthLive: Boolean? = null,
    @field:SerializedName("requiresMVPDAuth") val requiresMvpdAuth: Boolean? = null,
    @field:SerializedName("scrubbingEnabled") val scrubbingEnabled: Boolean? = null,
    @field:SerializedName("seasonNumber") val seasonNumber: Int? = null,
    @field:SerializedName("seriesName") val seriesName: String? = null,
    @field:SerializedName("seriesType") val seriesType: String? = null,
    @field:SerializedName("showCode") val showCode: String? = null,
    @field:SerializedName("showNetworkBug") val showNetworkBug: Boolean? = null,
    @field:SerializedName("sitesection") val siteSection: String? = null,
    @field:SerializedName("stationID") var stationID: String? = null,
    @field:SerializedName("timeShiftedLiveRestart") val timeShiftedLiveRestart: Boolean? = null,
    @field:SerializedName("tmsId") val tmsId: String? = null,
    @field:SerializedName("trackingData") val trackingData: TrackingData? = null,
    @field:SerializedName("uID") val uid: String? = null,
    @field:SerializedName("url") var url: String? = null,
    @field:SerializedName("upNextUrl") val upNextUrl: String? = null,
    @field:SerializedName("actors") val actors: List<Actor>? = null,
    @field:SerializedName("bookmarkSeconds") val bookmarkSeconds: Double? = null,
    @field:SerializedName("clipType") val clipType: String? = null,
    @field:SerializedName("creditCuePoint") val creditCuePoint: Int? = null,
    @field:SerializedName("displaySeasonAndEpisodeCounts") val displaySeasonAndEpisodeCounts: Boolean? = null,
    @field:SerializedName("documentReleases") val documentReleases: List<DocumentRelease>? = null,
    @field:SerializedName("durationInSeconds") val durationInSeconds: Long? = null,
    @field:SerializedName("genres") val genres: List<String>? = null,
    @field:SerializedName("percentWatched") val percentWatched: Int? = null,
    @field:SerializedName("releaseTypes") val releaseTypes: List<ReleaseType>? = null,
    @field:SerializedName("releaseTypesCount") val releaseTypesCount: Int? = null,
    @field:SerializedName("seriesScreenUrl") val seriesScreenUrl: String? = null,
    @field:SerializedName("showTvRatingOverlay") val showTvRatingOverlay: Boolean? = null,
    @field:SerializedName("streamTypes") val streamTypes: List<String>? = null,
    @field:SerializedName("subRatings") var subRatings: List<String>? = null,
    @field:SerializedName("videoType") val videoType: String? = null,
    @field:SerializedName("isLiveNow") val isLiveNow: Boolean? = null,
    @field:SerializedName("isLiveOnPreferredStation") val isLiveOnPreferredStation: Boolean? = null,
    @field:SerializedName("isSeriesDetailAvailable") val isSeriesDetailAvailable: Boolean? = null,
    @field:SerializedName("isPrimetime") val isPrimetime: Boolean? = null,
    @field:SerializedName("restartEnabled") val restartEnabled: Boolean? = null,
    @field:SerializedName("secondaryTitle") val secondaryTitle: String? = null,
    @field:SerializedName("timeZone") val timeZone: String? = null,
    @field:SerializedName("autoPlayVideo") val autoPlayVideo: AutoPlayVideo? = null,
    @field:SerializedName("categoryTags") val categoryTags: List<String>? = null,
    @field:SerializedName("chapters") val chapters: List<Chapter>? = null,
    @field:SerializedName("eventShowType") val eventShowType: Int? = null,
    @field:SerializedName("priority") var priority: Int? = null,
    @field:SerializedName("sameAs") var sameAs: String? = null,
    @field:SerializedName("startDate") var startDate: String? = null,
    @field:SerializedName("sportTag") val sportTag: String? = null
) : ApiModel {
    // A single shared reference instance backs isEmpty, so no new object is built for each check.
    companion object {
        /**
         * Every argument is left at its default, so each property here is null; nested objects,
         * lists and the images map are null too, not empty collections.
         */
        val EMPTY = PlaybackDataResponse()
    }

    // True when no field differs from an all-null response.
    override fun isEmpty(): Boolean {
        // Data-class equals checks every constructor property in turn, so one non-null property
        // makes the result false. For example, {} or a payload whose keys are all explicit nulls
        // parses to all nulls and returns true, while {"name":"News"} returns false. An empty
        // array such as "genres": [] becomes an empty list, and an empty list does not equal null,
        // so that response also returns false. Gson skips JSON keys that have no matching field,
        // so a payload made only of unrecognised keys still counts as empty. Reassigning a var
        // property such as url on a parsed instance can move it into or out of the empty state.
        return this == EMPTY
    }
}
