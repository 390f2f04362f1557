package com.valroto.android.foxkit.metadata.api.responses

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
import k8.ApiModel
import mi.JsonKey

data class PlaybackDataResponse(
    @field:JsonKey("name") val name: String? = null,
    @field:JsonKey("@type") val type: String? = null,
    @field:JsonKey("approved") val approved: Boolean? = null,
    @field:JsonKey("@id") val _id: String? = null,
    @field:JsonKey("audioOnly") val audioOnly: Boolean? = null,
    @field:JsonKey("autoPlayStill") val autoPlayStill: AutoPlayStill? = null,
    @field:JsonKey("available") val available: String? = null,
    @field:JsonKey("callSign") val callSign: String? = null,
    @field:JsonKey("contentAdType") val contentAdType: String? = null,
    @field:JsonKey("contentFlags") val contentFlags: List<String>? = null,
    @field:JsonKey("contentRating") val contentRating: String? = null,
    @field:JsonKey("contentSKU") val contentSku: List<String>? = null,
    @field:JsonKey("contentSKUResolved") val contentSkuResolved: List<ContentSkuResolved>? = null,
    @field:JsonKey("dateCreated") val dateCreated: String? = null,
    @field:JsonKey("dateModified") val dateModified: String? = null,
    @field:JsonKey("datePublished") val datePublished: String? = null,
    @field:JsonKey("description") val description: String? = null,
    @field:JsonKey("displayBrand") val displayBrand: String? = null,
    @field:JsonKey("duration") val duration: String? = null,
    @field:JsonKey("endDate") val endDate: String? = null,
    @field:JsonKey("episodeNumber") val episodeNumber: Int? = null,
    @field:JsonKey("expires") val expires: String? = null,
    @field:JsonKey("externalId") val externalId: List<String>? = null,
    @field:JsonKey("favoritableItems") val favoritableItems: List<FavoritableItem>? = null,
    @field:JsonKey("format") val format: String? = null,
    @field:JsonKey("fullEpisodeCount") val fullEpisodeCount: Int? = null,
    @field:JsonKey("guid") val guid: String? = null,
    @field:JsonKey("headline") val headline: String? = null,
    @field:JsonKey("id") val id: String? = null,
    @field:JsonKey("images") val images: Map<String, Images>? = null,
    @field:JsonKey("isEntitled") val isEntitled: Boolean? = null,
    @field:JsonKey("isVodAvailable") val isVodAvailable: Boolean? = null,
    @field:JsonKey("livePlayerScreenUrl") val livePlayerScreenUrl: String? = null,
    @field:JsonKey("mpaaRating") val mpaaRating: String? = null,
    @field:JsonKey("mpaaSubRatings") val mpaaSubRatings: String? = null,
    @field:JsonKey("network") val network: String? = null,
    @field:JsonKey("originalAirDate") val originalAirDate: String? = null,
    @field:JsonKey("playerScreenUrl") val playerScreenUrl: String? = null,
    @field:JsonKey("releaseType") val releaseType: String? = null,
    @field:JsonKey("releaseYear") val releaseYear: Int? = null,
    @field:JsonKey("requiresAuth") val requiresAuth: Boolean? = null,
    @field:JsonKey("requiresAuthLive") val requiresAuthLive: Boolean? = null,
    @field:JsonKey("requiresMVPDAuth") val requiresMvpdAuth: Boolean? = null,
    @field:JsonKey("scrubbingEnabled") val scrubbingEnabled: Boolean? = null,
    @field:JsonKey("seasonNumber") val seasonNumber: Int? = null,
    @field:JsonKey("seriesName") val seriesName: String? = null,
    @field:JsonKey("seriesType") val seriesType: String? = null,
    @field:JsonKey("showCode") val showCode: String? = null,
    @field:JsonKey("showNetworkBug") val showNetworkBug: Boolean? = null,
    @field:JsonKey("sitesection") val siteSection: String? = null,
    @field:JsonKey("stationID") var stationID: String? = null,
    @field:JsonKey("timeShiftedLiveRestart") val timeShiftedLiveRestart: Boolean? = null,
    @field:JsonKey("tmsId") val tmsId: String? = null,
    @field:JsonKey("trackingData") val trackingData: TrackingData? = null,
    @field:JsonKey("uID") val uid: String? = null,
    @field:JsonKey("url") var url: String? = null,
    @field:JsonKey("upNextUrl") val upNextUrl: String? = null,
    @field:JsonKey("actors") val actors: List<Actor>? = null,
    @field:JsonKey("bookmarkSeconds") val bookmarkSeconds: Double? = null,
    @field:JsonKey("clipType") val clipType: String? = null,
    @field:JsonKey("creditCuePoint") val creditCuePoint: Int? = null,
    @field:JsonKey("displaySeasonAndEpisodeCounts") val displaySeasonAndEpisodeCounts: Boolean? = null,
    @field:JsonKey("documentReleases") val documentReleases: List<DocumentRelease>? = null,
    @field:JsonKey("durationInSeconds") val durationInSeconds: Long? = null,
    @field:JsonKey("genres") val genres: List<String>? = null,
    @field:JsonKey("percentWatched") val percentWatched: Int? = null,
    @field:JsonKey("releaseTypes") val releaseTypes: List<ReleaseType>? = null,
    @field:JsonKey("releaseTypesCount") val releaseTypesCount: Int? = null,
    @field:JsonKey("seriesScreenUrl") val seriesScreenUrl: String? = null,
    @field:JsonKey("showTvRatingOverlay") val showTvRatingOverlay: Boolean? = null,
    @field:JsonKey("streamTypes") val streamTypes: List<String>? = null,
    @field:JsonKey("subRatings") var subRatings: List<String>? = null,
    @field:JsonKey("videoType") val videoType: String? = null,
    @field:JsonKey("isLiveNow") val isLiveNow: Boolean? = null,
    @field:JsonKey("isLiveOnPreferredStation") val isLiveOnPreferredStation: Boolean? = null,
    @field:JsonKey("isSeriesDetailAvailable") val isSeriesDetailAvailable: Boolean? = null,
    @field:JsonKey("isPrimetime") val isPrimetime: Boolean? = null,
    @field:JsonKey("restartEnabled") val restartEnabled: Boolean? = null,
    @field:JsonKey("secondaryTitle") val secondaryTitle: String? = null,
    @field:JsonKey("timeZone") val timeZone: String? = null,
    @field:JsonKey("autoPlayVideo") val autoPlayVideo: AutoPlayVideo? = null,
    @field:JsonKey("categoryTags") val categoryTags: List<String>? = null,
    @field:JsonKey("chapters") val chapters: List<Chapter>? = null,
    @field:JsonKey("eventShowType") val eventShowType: Int? = null,
    @field:JsonKey("priority") var priority: Int? = null,
    @field:JsonKey("sameAs") var sameAs: String? = null,
    @field:JsonKey("startDate") var startDate: String? = null,
    @field:JsonKey("sportTag") val sportTag: String? = null
) : ApiModel {
    // EMPTY is built through the same default arguments as parsed responses, so any new
    // constructor parameter is covered by isEmpty automatically. This holds only if its default
    // matches what a missing JSON key produces.
    companion object {
        /**
         * A single shared instance that all isEmpty calls compare against. Its var properties
         * (stationID, url, subRatings, priority, sameAs, startDate) can be assigned, and doing so
         * on EMPTY would change what every other response counts as empty. Treat it as read-only.
         */
        val EMPTY = PlaybackDataResponse()
    }

    // True when no field differs from an all-null response.
    override fun isEmpty(): Boolean {
        // Data-class equality compares every constructor property, so a response is empty only if
        // all of them are null. An empty list (for example "genres": []) is not equal to null, so
        // such a response is not empty. Doubles are compared with Double.equals, so
        // bookmarkSeconds of 0.0 still counts as a value.
        return this == EMPTY
    }
}
