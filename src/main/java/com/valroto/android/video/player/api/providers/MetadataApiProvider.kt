/*
 * Gives the player the metadata API's asset-info and playback-data calls through one metadata
 * client, held by the nested MetadataApiProviderInternal. Each call reads
 * metadataApiProviderInstance. On first use it initializes FoxKitMetadataApiProvider from the
 * ClientConfiguration; on later uses it pushes any changed base URL, API key or JWT token into the
 * existing client before the request goes out. Results arrive only through the supplied
 * ApiCallback, and neither public method returns anything.
 */
package com.valroto.android.video.player.api.providers

import android.content.Context
import callback.ApiCallback
import com.valroto.android.foxkit.metadata.api.client.FoxKitMetadataApiInterface
import com.valroto.android.foxkit.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.foxkit.metadata.api.provider.FoxKitMetadataApiProvider
import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.responses.AssetInfoResponse
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.StreamMedia

internal class MetadataApiProvider(context: Context, clientConfig: ClientConfiguration) {
  /**
   * Holds the cached client for this MetadataApiProvider. Every request goes through it.
   */
  private val internalProvider = MetadataApiProviderInternal(context, clientConfig)

  fun getAssetInfo(
    assetId: String,
    streamMedia: StreamMedia,
    foxKitResponseCallback: ApiCallback<AssetInfoResponse>
  ) {
    // A new AssetInfoRequest is built for every call from the asset id and the stream's station.
    internalProvider.metadataApiProviderInstance.getAssetInfo(
        MetadataAssetInfoProvider().buildAssetInfoRequest(assetId, streamMedia),
        foxKitResponseCallback)
  }

  fun getMediaMetadata(
    metadataRequest: PlaybackDataRequest,
    foxKitResponseCallback: ApiCallback<PlaybackDataResponse>
  ) {
    internalProvider.metadataApiProviderInstance.getPlaybackData(metadataRequest,
        foxKitResponseCallback)
  }

  internal class MetadataApiProviderInternal(
    private val context: Context,
    private val clientConfig: ClientConfiguration
  ) {
    private var metadataApiProvider: FoxKitMetadataApiInterface? = null

    /**
     * Compares each setting on its own and updates only the ones that differ, leaving unchanged
     * ones alone.
     */
    private fun updateApiProvider(
      fkmai: FoxKitMetadataApiInterface,
      configuration: ClientConfiguration
    ) {
      val clientConfiguration = fkmai.getClientConfiguration()
      // The client was made with the metadata base URL (foxkit keeps it ending in "/").
      if (clientConfiguration.baseUrl?.trimEnd('/') != metadataBaseUrl(configuration))
        fkmai.updateBaseUrl(metadataBaseUrl(configuration))
      if (!clientConfiguration.apiKey.equals(configuration.apiKey))
        fkmai.updateApiKey(configuration.apiKey)
      if (!clientConfiguration.jwtAccessToken.equals(configuration.jwtAccessToken))
        fkmai.updateJwtAccessToken(configuration.jwtAccessToken)
    }

    /** The metadata API's base URL: the video API's under "/v2.0". */
    private fun metadataBaseUrl(configuration: ClientConfiguration): String =
      configuration.baseApiUrl.trimEnd('/').let { if (it.endsWith("/v2.0")) it else "$it/v2.0" }

    /**
     * Every read either creates the client or re-syncs it with clientConfig, so callers read it
     * per request rather than keeping the result.
     */
    val metadataApiProviderInstance: FoxKitMetadataApiInterface
      get() {
        if (metadataApiProvider != null) {
          updateApiProvider(metadataApiProvider!!, clientConfig)
        } else {
          val baseUrl = metadataBaseUrl(clientConfig)
          val metadataClientConfiguration: MetadataClientConfiguration =
              MetadataClientConfiguration.Builder()
              .setJwtAccessToken(clientConfig.jwtAccessToken)
              .setApiKey(clientConfig.apiKey)
              .setBaseUrl(baseUrl)
              .create()
          val eventTrackingConfiguration: EventTrackingConfiguration =
              EventTrackingConfiguration.Builder()
                  .setEventLogging(true)
                  .create()
          try {
            // If initialize throws, the catch below tries whatever instance getInstance already
            // holds.
            FoxKitMetadataApiProvider.initialize(
                context,
                metadataClientConfiguration,
                clientConfig.loaderInterceptor,
                eventTrackingConfiguration
            )
            metadataApiProvider = FoxKitMetadataApiProvider.getInstance()
          } catch (e: Exception) {
            // Fall back to any existing instance and bring its configuration up to date
            metadataApiProvider = FoxKitMetadataApiProvider.getInstance()
            if (metadataApiProvider != null) {
              updateApiProvider(metadataApiProvider!!, clientConfig)
            }
          }
        }
        // Reached with null only when both initialization and the fallback produced no instance.
        return metadataApiProvider
            ?: throw IllegalStateException("FoxKitMetadataApiProvider cannot be null")
      }
  }
}
