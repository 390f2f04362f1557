/*
 * Turns each metadata request into an OkHttp call. The public methods pick an endpoint URL from
 * the current MetadataClientConfiguration, fill in its placeholders, and pass headers, query and
 * an optional JSON body to send. send adds the API key and token headers and hands the request to
 * FoxKitCall.enqueue with the response type and callback. The configuration and event tracking
 * settings are mutable and are read at each call, so an update takes effect from the next request
 * on.
 */
package com.valroto.android.foxkit.metadata.api.client

import android.content.Context
import app.settings.ServerConfig
import callback.ApiCallback
import com.valroto.android.foxkit.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.foxkit.metadata.api.requests.AssetInfoRequest
import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerUpNextUrlRequest
import com.valroto.android.foxkit.metadata.api.requests.model.internal.adapt
import com.valroto.android.foxkit.metadata.api.responses.AssetInfoResponse
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerMetadataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerUpNextResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import response.FoxKitCall
import java.lang.reflect.Type

/**
 * Metadata API client made by [com.valroto.android.foxkit.metadata.api.provider.FoxKitMetadataApiProvider]:
 * calls the player, watch, up next and asset info endpoints under the configured base URL.
 */
internal class FoxKitMetadataApiClient(
    private val context: Context,
    private var clientConfiguration: MetadataClientConfiguration,
    eventTrackingConfiguration: EventTrackingConfiguration?,
    interceptor: Interceptor?
) : FoxKitMetadataApiInterface {

    /**
     * A null argument falls back to a new EventTrackingConfiguration built with true.
     */
    private var eventTrackingConfiguration = eventTrackingConfiguration ?: EventTrackingConfiguration(true)

    /**
     * One client per instance; the optional interceptor is added as an application interceptor and
     * sees every request made through send.
     */
    private val httpClient = OkHttpClient.Builder()
        .apply { interceptor?.let { addInterceptor(it) } }
        .build()

    override fun getClientConfiguration() = clientConfiguration

    override fun getEventTrackingConfiguration() = eventTrackingConfiguration

    override fun updateEventTrackingConfiguration(configuration: EventTrackingConfiguration) {
        eventTrackingConfiguration = configuration
    }

    override fun updateClientConfiguration(configuration: MetadataClientConfiguration) {
        clientConfiguration = configuration
    }

    /**
     * Changes the current configuration object in place, so a reference obtained from
     * getClientConfiguration sees the new key too; updateBaseUrl later copies it into the
     * replacement configuration.
     */
    override fun updateApiKey(apiKey: String) {
        clientConfiguration.apiKey = apiKey
    }

    override fun updateJwtAccessToken(jwtAccessToken: String) {
        clientConfiguration.jwtAccessToken = jwtAccessToken
    }

    override fun updateEventLogging(enabled: Boolean) {
        eventTrackingConfiguration.eventLogging = enabled
    }

    /**
     * The endpoint URLs of a configuration are fixed when it is made, so a new base URL takes a new
     * configuration.
     */
    override fun updateBaseUrl(url: String) {
        // Only the key, the token, the debug flag and the new URL are set on the fresh
        // ServerConfig, taken from the old configuration and the argument.
        val old = clientConfiguration
        clientConfiguration = MetadataClientConfiguration(ServerConfig().apply {
            name = old.apiKey
            authToken = old.jwtAccessToken
            enabled = old.debugModeEnabled
            baseUrl = url
        })
    }

    override fun getPlayerMetadata(request: PlayerRequest, callback: ApiCallback<PlayerMetadataResponse>) {
        // Resolves videoPlayerUrl against the base URL as a link: a relative path such as player/x
        // is placed after the base's last slash, while one starting with / replaces the whole
        // path. toHttpUrl throws for a blank or malformed base, and a null from resolve becomes
        // the exception below.
        val url = clientConfiguration.baseUrl.orEmpty().toHttpUrl().resolve(request.videoPlayerUrl)
            ?: throw IllegalArgumentException("Bad videoPlayerUrl: ${request.videoPlayerUrl}")
        send(url.toString(), request.headers, request.queryParameters, null, PlayerMetadataResponse::class.java, callback)
    }

    override fun getPlaybackData(request: PlaybackDataRequest, callback: ApiCallback<PlaybackDataResponse>) {
        // Always a POST: the request is adapted into a JSON body, and no extra query parameters
        // are sent.
        send(clientConfiguration.watchPlaybackDataUrl, request.headers, emptyMap(), FoxKitCall.json(adapt(request)),
            PlaybackDataResponse::class.java, callback)
    }

    override fun getLivePlayerUpNextInfo(request: PlayerUpNextUrlRequest, callback: ApiCallback<PlayerUpNextResponse>) {
        // Every occurrence of the uid placeholder in the configured URL is replaced with the
        // request's uid.
        send(clientConfiguration.livePlayerUpNextUrl.replace(MetadataClientConfiguration.PLACEHOLDER_UID, request.uid),
            request.headers, request.queryParameters, null, PlayerUpNextResponse::class.java, callback)
    }

    override fun getVodPlayerUpNextInfo(request: PlayerUpNextUrlRequest, callback: ApiCallback<PlayerUpNextResponse>) {
        send(clientConfiguration.vodPlayerUpNextUrl.replace(MetadataClientConfiguration.PLACEHOLDER_UID, request.uid),
            request.headers, request.queryParameters, null, PlayerUpNextResponse::class.java, callback)
    }

    override fun getAssetInfo(request: AssetInfoRequest, callback: ApiCallback<AssetInfoResponse>) {
        // Adding a pair to the map puts stationId last and overrides any stationId already present
        // in queryParameters.
        send(clientConfiguration.assetInfoUrl.replace(MetadataClientConfiguration.PLACEHOLDER_ASSET_ID, request.assetId),
            request.headers, request.queryParameters + (STATION_ID to request.stationId), null,
            AssetInfoResponse::class.java, callback)
    }

    private fun <T> send(
        url: String,
        headers: Map<String, String>,
        query: Map<String, String>,
        body: RequestBody?,
        type: Type,
        callback: ApiCallback<T>
    ) {
        // addQueryParameter encodes each name and value and appends it after any query that is
        // already in the URL.
        val httpUrl: HttpUrl = url.toHttpUrl().newBuilder()
            .apply { query.forEach { (k, v) -> addQueryParameter(k, v) } }
            .build()
        val request = Request.Builder().url(httpUrl)
            .apply {
                // header replaces an earlier value with the same name, so a per-request header
                // named x-fox-apikey or Authorization overrides the configured one.
                clientConfiguration.apiKey?.let { header(HEADER_API_KEY, it) }
                clientConfiguration.jwtAccessToken?.let { header(HEADER_AUTHORIZATION, it) }
                headers.forEach { (k, v) -> header(k, v) }
                // A body turns the request into a POST; without one the builder stays a GET.
                if (body != null) post(body)
            }
            .build()
        // Passes the built request to FoxKitCall together with the response type, which is what
        // the response is parsed into for the callback.
        FoxKitCall.enqueue(httpClient, request, type, callback)
    }

    private companion object {
        const val HEADER_API_KEY = "x-fox-apikey"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val STATION_ID = "stationId"
    }
}
