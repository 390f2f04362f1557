/*
 * Builds the player's stream properties from a playback data response, taking content and
 * analytics values from the response's tracking properties and viewer, sign-in and ad values from
 * the client configuration. The class holds only the optional configuration, so each conversion
 * reads it afresh. The conversion method calls the additional-fields method to attach a map of raw
 * response fields, which is filled only when the configuration asks for it.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.foxkit.metadata.api.responses.common.Properties
import com.valroto.android.foxkit.metadata.api.responses.common.TrackingData
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.ParcelableStreamProperties
import com.valroto.android.video.player.args.StreamProperties
import java.util.Objects

/**
 * The configuration may be null; each value read from it then falls back to a fixed default in the
 * builder chain below.
 */
internal class StreamPropertiesAdapter(private val clientConfiguration: ClientConfiguration?) {

    /**
     * Returns null when the response or its tracking data is null, so callers must accept a
     * missing result even when given a response.
     */
    fun convertToStreamProperties(playbackDataResponse: PlaybackDataResponse?): StreamProperties? {
        // Without tracking data there is nothing to convert
        if (playbackDataResponse?.trackingData == null) return null
        // The null check above has already returned, so this call serves to give the later reads a
        // non-null local value.
        val trackingData: TrackingData = Objects.requireNonNull(playbackDataResponse.trackingData, "TrackingData cannot be null")
        // May be null; every read of the properties below goes through a safe call, so a missing
        // properties block gives null strings and false for the boolean setters rather than
        // failing.
        val properties: Properties? = trackingData.properties
        // Defaults when the configuration is null: ad grace period Int.MIN_VALUE, preview pass
        // expiration Long.MIN_VALUE, MVPD name and viewer id null, and all three authentication
        // flags false. Audio-only and live also become false when their source values are null.
        return ParcelableStreamProperties.Builder()
            .setAdditionalFields(getAdditionalFields(playbackDataResponse, clientConfiguration))
            .setAdGracePeriodInSeconds(clientConfiguration?.adGracePeriodInSeconds ?: Int.MIN_VALUE)
            .setAffWin(properties?.affWin)
            .setAppName(trackingData.properties?.appName)
            .setAssetName(trackingData.properties?.assetName)
            .setAudioOnly(playbackDataResponse.audioOnly ?: false)
            .setAuthRequired(trackingData.properties?.authRequired ?: false)
            .setBrand(trackingData.properties?.brand)
            .setCdn(trackingData.properties?.CDN)
            .setDrm(properties?.drm)
            .setRegion(properties?.region)
            .setContentId(trackingData.properties?.contentId)
            .setContentType(trackingData.properties?.contentType)
            .setFreewheelId(trackingData.properties?.freewheelId)
            .setFreewheelSiteSection(trackingData.properties?.freewheelSiteSection)
            .setHdrSupport(trackingData.properties?.hdrSupport)
            .setLive(trackingData.properties?.isLive ?: false)
            .setLocalStation(trackingData.properties?.localStation)
            .setMaxVideoBitrate(trackingData.properties?.maxAvailableBitrate)
            .setMaxVideoFramerate(trackingData.properties?.maxAvailableFramerate)
            .setMaxVideoResolution(trackingData.properties?.maxAvailableResolution)
            .setMediaSourceDaiConfiguration(trackingData.properties?.mediaSourceDaiConfiguration)
            .setMuxExperimentName(trackingData.properties?.muxExperimentName)
            .setMuxPlayerName(trackingData.properties?.muxPlayerName)
            .setMuxSubPropertyId(trackingData.properties?.muxSubPropertyId)
            .setMuxVideoCdn(trackingData.properties?.muxVideoCdn)
            .setMuxVideoSeries(trackingData.properties?.muxVideoSeries)
            .setMuxVideoStreamType(trackingData.properties?.muxVideoStreamType)
            .setMuxVideoTitle(trackingData.properties?.muxVideoTitle)
            .setMuxViewerUserId(trackingData.properties?.muxViewerUserId)
            .setMvpd(clientConfiguration?.mvpdDisplayName)
            .setMvpdAuthenticated(clientConfiguration?.isMvpdAuthenticated ?: false)
            .setNetwork(trackingData.properties?.network)
            .setPlatform(trackingData.properties?.platform)
            .setPreviewPassExpirationTime(clientConfiguration?.jwtAccessTokenExpiration ?: Long.MIN_VALUE)
            .setProfileAuthenticated(clientConfiguration?.isProfileAuthenticated ?: false)
            .setShow(trackingData.properties?.show)
            .setuID(trackingData.properties?.uid)
            .setViewerId(clientConfiguration?.profileId)
            .build()
    }

    /**
     * Gives a map only when includeAdditionalFields is exactly true; a null configuration or a
     * null or false flag returns null.
     */
    fun getAdditionalFields(playbackDataResponse: PlaybackDataResponse, clientConfiguration: ClientConfiguration?): Map<String, Any?>? {
        return if (clientConfiguration?.includeAdditionalFields == true) {
            // The outer apply makes the new map the receiver, so each put below writes into it.
            mutableMapOf<String, Any?>().apply {
                // Inside this apply the response's properties can be read by bare name, while put
                // still reaches the map from the outer scope.
                playbackDataResponse.apply {
                    // Each key repeats the response property name, and null values are stored as
                    // entries rather than skipped, so the map always holds these 33 keys.
                    put("_id", _id)
                    put("approved", approved)
                    put("autoPlayStill", autoPlayStill)
                    put("autoPlayVideo", autoPlayVideo)
                    put("available", available)
                    put("categoryTags", categoryTags)
                    put("chapters", chapters)
                    put("contentSku", contentSku)
                    put("contentSkuResolved", contentSkuResolved)
                    put("dateCreated", dateCreated)
                    put("dateModified", dateModified)
                    put("datePublished", datePublished)
                    put("displayBrand", displayBrand)
                    put("duration", duration)
                    put("expires", expires)
                    put("favoritableItems", favoritableItems)
                    put("format", format)
                    put("fullEpisodeCount", fullEpisodeCount)
                    put("guid", guid)
                    put("headline", headline)
                    put("isEntitled", isEntitled)
                    put("isLiveOnPreferredStation", isLiveOnPreferredStation)
                    put("isPrimetime", isPrimetime)
                    put("isVodAvailable", isVodAvailable)
                    put("priority", priority)
                    put("releaseTypes", releaseTypes)
                    put("releaseTypesCount", releaseTypesCount)
                    put("sameAs", sameAs)
                    put("showNetworkBug", showNetworkBug)
                    put("showTvRatingOverlay", showTvRatingOverlay)
                    put("siteSection", siteSection)
                    put("streamTypes", streamTypes)
                    put("timeZone", timeZone)
                }
            }
        } else {
            // The builder receives null, not an empty map, when additional fields are not
            // requested.
            null
        }
    }
}
