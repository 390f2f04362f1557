package com.valroto.android.foxkit.metadata.api.responses.common

import k8.ApiModel
import mi.JsonKey

data class Member(
    @JsonKey("@id") val _id:                        String?                 = null,
    @JsonKey("@type") val type:                     String?                 = null,
    @JsonKey("actors") val actors:                  List<Actor>?            = null,
    @JsonKey("approved") val approved:              Boolean?                = null,
    @JsonKey("audioOnly") val audioOnly:            Boolean?                = null,
    @JsonKey("autoPlayStill") val autoPlayStill:    AutoPlayStill?          = null,
    @JsonKey("autoPlayVideo") val autoPlayVideo:    AutoPlayVideo?          = null,
    @JsonKey("available") val available:            String?                 = null,
    @JsonKey("callSign") val callSign:              String?                 = null,
    @JsonKey("contentAdType") val contentAdType:    String?                 = null,
    @JsonKey("contentFlags") val contentFlags:      List<String>?           = null,
    @JsonKey("contentRating") val contentRating:    String?                 = null,
    @JsonKey("contentSKUResolved") val contentSkuResolved: List<ContentSkuResolved>? = null,
    @JsonKey("currentSeason") val currentSeason:    Int?                    = null,
    @JsonKey("dateModified") val dateModified:      String?                 = null,
    @JsonKey("datePublished") val datePublished:    String?                 = null,
    @JsonKey("description") val description:        String?                 = null,
    @JsonKey("displayBrand") val displayBrand:      String?                 = null,
    @JsonKey("displayOrder") val displayOrder:      Int?                    = null,
    @JsonKey("displaySeasonAndEpisodeCounts") val displaySeasonAndEpisodeCounts:  Boolean? = null,
    @JsonKey("duration") val duration:              String?                 = null,
    @JsonKey("durationInSeconds") val durationInSeconds: Long?              = null,
    @JsonKey("dvrRights") val dvrRights:            String?                 = null,
    @JsonKey("endDate") val endDate:                String?                 = null,
    @JsonKey("episodeNumber") val episodeNumber:    Int?                    = null,
    @JsonKey("externalId") val externalId:          List<String>?           = null,
    @JsonKey("favoritableItems") val favoritableItems: List<FavoritableItem>? = null,
    @JsonKey("fdss") val fdss:                      Fdss?                   = null,
    @JsonKey("fdssId") val fdssId:                  String?                 = null,
    @JsonKey("fullEpisodeCount") val fullEpisodeCount: Int?                 = null,
    @JsonKey("guid") val guid:                      String?                 = null,
    @JsonKey("headline") val headline:              String?                 = null,
    @JsonKey("id") val id:                          String?                 = null,
    @JsonKey("images") val images:                  Map<String, Images>?    = null,
    @JsonKey("internationalRights") val internationalRights: InternationalRights? = null,
    @JsonKey("isFeatureEligible") val isFeatureEligible: Boolean?           = null,
    @JsonKey("isLiveNow") val isLiveNow:            Boolean?                = null,
    @JsonKey("isLiveOnPreferredStation") val isLiveOnPreferredStation: Boolean? = null,
    @JsonKey("isReplay") val isReplay:              Boolean?                = null,
    @JsonKey("isSeriesDetailAvailable") val isSeriesDetailAvailable: Boolean? = null,
    @JsonKey("isVodAvailable") val isVodAvailable:  Boolean?                = null,
    @JsonKey("livePlayerScreenUrl") val livePlayerScreenUrl: String?        = null,
    @JsonKey("locationRequired") val locationRequired: Boolean?             = null,
    @JsonKey("longDescription") val longDescription: String?                = null,
    @JsonKey("name") val name:                      String?                 = null,
    @JsonKey("network") val network:                String?                 = null,
    @JsonKey("originalAirDate") val originalAirDate: String?                = null,
    @JsonKey("outOfMarketEnabled") val outOfMarketEnabled: String?          = null,
    @JsonKey("playerScreenUrl") val playerScreenUrl: String?                = null,
    @JsonKey("priority") val priority:              Int?                    = null,
    @JsonKey("promoValue") val promoValue:          Int?                    = null,
    @JsonKey("releaseTypes") val releaseTypes:      List<ReleaseType>?      = null,
    @JsonKey("releaseTypesCount") val releaseTypesCount: Int?               = null,
    @JsonKey("releaseYear") val releaseYear:        Int?                    = null,
    @JsonKey("requiredEntitlements") val requiredEntitlements: Map<String, List<String>>? = null,
    @JsonKey("requiresMVPDAuth") val requiresMVPDAuth: Boolean?             = null,
    @JsonKey("restartEnabled") val restartEnabled:  Boolean?                = null,
    @JsonKey("sameAs") val sameAs:                  String?                 = null,
    @JsonKey("seasonNumber") val seasonNumber:      Int?                    = null,
    @JsonKey("seriesName") val seriesName:          String?                 = null,
    @JsonKey("seriesScreenUrl") val seriesScreenUrl: String?                = null,
    @JsonKey("seriesType") val seriesType:          String?                 = null,
    @JsonKey("SEOV2") val se0v2:                    SEOV2?                  = null,
    @JsonKey("showCode") val showCode:              String?                 = null,
    @JsonKey("startDate") val startDate:            String?                 = null,
    @JsonKey("stationID") val stationID:            String?                 = null,
    @JsonKey("streamTypes") val streamTypes:        List<String>?           = null,
    @JsonKey("timeZone") val timeZone:              String?                 = null,
    @JsonKey("tmsId") val tmsId:                    String?                 = null,
    @JsonKey("totalPromotionalValue") val totalPromotionalValue: Any?       = null,
    @JsonKey("trackingData") val trackingData:      TrackingData?           = null,
    @JsonKey("tuneIn") val tuneIn:                  String?                 = null,
    @JsonKey("uID") val uid:                        String?                 = null,
    @JsonKey("videoId") val videoId:                String?                 = null,
    @JsonKey("videoType") val videoType:            String?                 = null,
) : ApiModel {

    // Equality here is the data class's generated equals, so this is true only when every one of
    // the properties is null, exactly as in EMPTY. A single non-null field, even an empty list, an
    // empty map, an empty string or false, makes it return false. Any property added to the
    // constructor joins this check without further changes.
    override fun isEmpty() = this == EMPTY

    companion object {

        /**
         * Serves as the sentinel that isEmpty compares against, built purely from the constructor
         * defaults. A new property must keep a null default, or EMPTY will no longer equal a
         * Member that came back with nothing set, and isEmpty would start returning false for it.
         */
        val EMPTY = Member()
    }
}
