package com.valroto.android.foxkit.metadata.api.client

import com.valroto.android.foxkit.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.foxkit.metadata.api.requests.AssetInfoRequest
import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerUpNextUrlRequest
import com.valroto.android.foxkit.metadata.api.responses.AssetInfoResponse
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerMetadataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerUpNextResponse

import callback.ApiCallback

/**
 * Single entry point for the metadata API client. The getters return the configuration the client
 * currently uses. The update methods change that configuration in place: the API key, the JWT
 * access token, event logging, the base URL, or a whole replacement configuration object. Request
 * methods report their result through the given ApiCallback instead of returning it, so a caller
 * should expect the response after the call returns. The live and vod up next methods take the
 * same request type and return the same response type; they differ only in which endpoint serves
 * them. Pick the method that matches the stream type, because passing a live request to the vod
 * method still compiles. Responses match requests one to one: player metadata, playback data, up
 * next and asset info each have their own response class.
 */
interface FoxKitMetadataApiInterface {

    /**
     * The configuration of all metadata api client.
     *
     * @return [MetadataClientConfiguration] returns configuration of the current client.
     *
     * @see MetadataClientConfiguration
     */
    fun getClientConfiguration(): MetadataClientConfiguration

    /**
     * The configuration of tracking system. Contains information (like feature is turned on).
     *
     * @return [EventTrackingConfiguration] returns configuration of the current client.
     *
     * @see EventTrackingConfiguration
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * Update the client configuration. Can be used when you need to change some configuration value.
     *
     * @param configuration The configuration. Must not be null.
     *
     * @see EventTrackingConfiguration
     */
    fun updateEventTrackingConfiguration(configuration: EventTrackingConfiguration)

    /**
     * Update the client configuration. Can be used when you need to change some configuration value.
     *
     * @param configuration The configuration. Must not be null.
     *
     * @see MetadataClientConfiguration
     */
    fun updateClientConfiguration(configuration: MetadataClientConfiguration)

    /**
     * Update the api key of client configuration.
     *
     * @param apiKey The configuration api key.
     */
    fun updateApiKey(apiKey: String)

    /**
     * Update the JWT access token of client configuration.
     *
     * @param jwtAccessToken The jwt access token.
     */
    fun updateJwtAccessToken(jwtAccessToken: String)

    /**
     * Update the event logging status of client configuration.
     *
     * @param enabled Representation the status of logging the events.
     *                Must not be null.
     */
    fun updateEventLogging(enabled: Boolean)

    /**
     * Update the url of client configuration.
     *
     * @param url The base url for network calls or events sent.
     */
    fun updateBaseUrl(url: String)

    /**
     * Get the player metadata.
     *
     * @param request The request instance. Could not be null.
     * @param callback The callback fill be invoked with the received result.
     */
    fun getPlayerMetadata(
        request: PlayerRequest,
        callback: ApiCallback<PlayerMetadataResponse>
    )

    /**
     * Get the playback data.
     *
     * @param request The request instance. Must not be null.
     * @param callback The callback fill be invoked with the received result.
     */
    fun getPlaybackData(
        request: PlaybackDataRequest,
        callback: ApiCallback<PlaybackDataResponse>
    )

    /**
     * Retrieves the up next data for live stream.
     *
     * @param request The request instance. Must not be null.
     * @param callback The callback fill be invoked with the received result.
     */
    fun getLivePlayerUpNextInfo(
        request: PlayerUpNextUrlRequest,
        callback: ApiCallback<PlayerUpNextResponse>
    )

    /**
     * Retrieves the up next data for vod stream.
     *
     * @param request The request instance. Must not be null.
     * @param callback The callback fill be invoked with the received result.
     */
    fun getVodPlayerUpNextInfo(
        request: PlayerUpNextUrlRequest,
        callback: ApiCallback<PlayerUpNextResponse>
    )

    /**
     * Retrieves the asset info data.
     *
     * @param request The request instance. Must not be null.
     * @param callback The callback fill be invoked with the received result.
     */
    fun getAssetInfo(
        request: AssetInfoRequest,
        callback: ApiCallback<AssetInfoResponse>
    )
}
