/*
 * Loads playback metadata for one stream and hands the result, or a failure, to a listener. It
 * chooses between a URL-based legacy loader and a request through MetadataApiProvider. A Context
 * can come from the secondary constructor or from a Context-taking overload, and it is kept in a
 * field. The Context-less overloads then reuse that stored Context, and they report failure if
 * none was stored. The MediaMetadataLoaderConfiguration overloads first turn that input into a new
 * client configuration and a MediaMetadataLoader.Configuration, then delegate. Only
 * clientConfiguration goes into a Parcel, so a restored loader needs a Context again.
 */
package com.valroto.android.video.player.api.services

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.adapters.StreamMediaAdapter
import com.valroto.android.video.player.api.cloudconfig.DefaultCloudConfigService
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.configuration.utils.ConfigurationUtils
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.player.api.models.ConvivaError
import com.valroto.android.video.player.api.providers.MetadataApiProvider
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import errors.FoxKitErrorItem
import callback.ApiCallback
import response.FoxKitResponse
import java.util.Locale

class DefaultMediaMetadataLoader(
    var clientConfiguration: ClientConfiguration
) : ParcelableMediaMetadataLoader() {

    /**
     * Shared by all load overloads: the Context-taking ones set it, and the Context-less ones read
     * it; while it is null, no request can start.
     */
    private var context: Context? = null
    /**
     * Rebuilt on every load from the current clientConfiguration, so an earlier load's provider is
     * replaced rather than reused.
     */
    private var metadataApiProvider: MetadataApiProvider? = null

    /**
     * Holds the most recent configuration passed in, even null, and backs
     * metadataLoaderConfiguration.
     */
    var metadataConfiguration: MediaMetadataLoader.Configuration? = null

    /**
     * Set only by the MediaMetadataLoaderConfiguration overload; the other overloads leave it as
     * it was.
     */
    override var mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration? = null
        private set

    /**
     * Created on first use, which happens only in the Context-taking Configuration overload.
     */
    private val cloudConfigService by lazy { DefaultCloudConfigService() }

    /**
     * Starts as an empty body and is replaced only after a load has been started through the
     * Context-taking overload.
     */
    override var cloudConfig: CloudConfigBody? = CloudConfigBody()

    constructor(
        context: Context?,
        clientConfiguration: ClientConfiguration
    ) : this(clientConfiguration) {
        // A null Context leaves the field unset, so a later Context-less load fails unless a
        // Context is supplied some other way.
        context?.let {
            Log.d("AndroidMPF", "DefaultMediaMetadataLoader Constructor -> MpfFeatureFlagService.isAfp1322LegacyEnabled -> TRUE -> Using LEGACY mode")
            Log.w(
                "AndroidMPF",
                "It is recommended to pass Context in via the loadMediaMetadata(Context,...) instead of passing Context in via the constructor"
            )

            this.context = context
        }
    }

    override fun loadMediaMetadata(
        context: Context,
        metadataConfiguration: MediaMetadataLoader.Configuration?,
        loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener?
    ) {
        // The Context is stored before delegating, because the delegate reads the field and not a
        // parameter.
        Log.d("AndroidMPF", "DefaultMediaMetadataLoader::init -> MpfFeatureFlagService.isAfp1322LegacyEnabled -> FALSE -> Using NEW mode")
        this.context = context
        loadMediaMetadata(
            metadataConfiguration,
            loadCompleteListener
        )
        // This runs after the load call returns, so a failure reported synchronously inside that
        // call still sees the previous cloudConfig.
        cloudConfig = cloudConfigService.getCloudConfigBody()
    }

    override fun loadMediaMetadata(
        metadataConfiguration: MediaMetadataLoader.Configuration?,
        loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener?
    ) {
        // Stored before any check, so metadataLoaderConfiguration reflects this call even when it
        // fails.
        this.metadataConfiguration = metadataConfiguration

        context?.let {
            // Built from clientConfiguration as it is now, so a setApiKey or config conversion
            // made beforehand takes effect.
            metadataApiProvider = MetadataApiProvider(it, clientConfiguration)

            val loaderProvider = DefaultMediaLoader(it, clientConfiguration)

            // The playerScreenUrl and client configuration decide the route: legacy URL loading or
            // the metadata API.
            if (MediaLoaderUtils.useLegacyApiRequests(it, clientConfiguration, metadataConfiguration?.playerScreenUrl)) {
                loaderProvider.setApiKey(clientConfiguration.apiKey)

                // With no playerScreenUrl, nothing is started and control falls through to the
                // failure report below.
                metadataConfiguration?.playerScreenUrl?.let { url ->
                    loaderProvider.loadMediaByUrl(url, loadCompleteListener)
                    return
                }
            } else {
                // Both the provider and a non-null configuration are required; a null
                // configuration also falls through to the failure report.
                metadataApiProvider?.let { provider ->
                    metadataConfiguration?.let { configuration ->
                        fetchMedia(provider, clientConfiguration, configuration, loadCompleteListener)
                        return
                    }
                }
            }
        }

        // Reached when no request could be started
        Log.e(
            "AndroidMPF",
            "Context must not be null. Please use loadMediaMetadata(Context, MediaMetadataLoader.Configuration, OnMediaMetadataLoadCompleteListener) instead to ensure that a Context object is available."
        )
        // This callback runs synchronously with code -1 whenever no request was started. That
        // covers a null Context, and also a present Context with no URL or no configuration.
        loadCompleteListener?.onMediaMetadataLoadFailure(
            -1,
            "Context cannot be null. Please refer to the logs for further info.",
            true,
            java.lang.NullPointerException("Context cannot be null")
        )
    }

    fun setApiKey(apiKey: String) {
        // Changes the shared configuration in place, so it affects the next load and what gets
        // written to a Parcel.
        clientConfiguration.apiKey = apiKey
    }

    override fun loadMediaMetadata(
        context: Context,
        mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration?,
        loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener?
    ) {
        this.context = context
        loadMediaMetadata(mediaMetadataLoaderConfiguration, loadCompleteListener)
    }

    override fun loadMediaMetadata(
        mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration?,
        loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener?
    ) {
        this.mediaMetadataLoaderConfiguration = mediaMetadataLoaderConfiguration
        // The result is a pair. Its first item is the Configuration to load, and its second is the
        // ClientConfiguration to use from now on.
        val config =
            ConfigurationUtils.processLegacyMetadataLoaderConfig(mediaMetadataLoaderConfiguration, clientConfiguration)
        // The client configuration is replaced before loading, so the request and later parceling
        // both use the converted one. A null second item throws instead of loading.
        config.second?.let {
            clientConfiguration = it
        } ?: kotlin.run {
            throw IllegalStateException("Something went wrong while attempt to update the ClientConfiguration")
        }

        // A null converted configuration throws here and does not reach the listener.
        config.first?.let { configuration ->
            loadMediaMetadata(configuration, loadCompleteListener)
        } ?: kotlin.run {
            throw IllegalStateException("Something went wrong while attempting to create a new MediaMetadataLoader.Configuration object")
        }
    }

    private fun fetchMedia(
        metadataApiProvider: MetadataApiProvider,
        clientConfiguration: ClientConfiguration,
        metadataConfiguration: MediaMetadataLoader.Configuration,
        loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener?
    ) {
        // Computed before the asynchronous request so that the success callback can pass it on.
        val isLiveRestart =
            metadataConfiguration.streamType == MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
        metadataApiProvider.getMediaMetadata(
            ConfigurationUtils.buildRequest(clientConfiguration, metadataConfiguration),
            object : ApiCallback<PlaybackDataResponse> {
                override fun onFailure(foxKitFailure: FoxKitResponse.Failure<PlaybackDataResponse>) {
                    val error = foxKitFailure.error
                    // HTTP errors are reported as a ConvivaError string carrying the status code,
                    // the exception message (empty if null) and the response body. Other failures
                    // use a message derived from the response.
                    val errorMessage = if (error is FoxKitErrorItem.HttpError) {
                        ConvivaError(
                            ConvivaError.APIType.WAT,
                            AFPHttpException(
                                error.response.statusCode.code,
                                error.exception.message.orEmpty(),
                                error.response.body
                            )
                        ).toString()
                    } else {
                        MediaLoaderUtils.getThrowableMessageFromFoxKitResponse(foxKitFailure)
                    }

                    // Code -1 and the third argument match the synchronous failure path, and the
                    // original exception is passed through.
                    loadCompleteListener?.onMediaMetadataLoadFailure(
                        -1,
                        errorMessage,
                        true,
                        foxKitFailure.error.exception
                    )
                }

                override fun onSuccess(foxKitResponse: FoxKitResponse.Success<PlaybackDataResponse>) {
                    // This reads the field at callback time, not the parameter. If another load
                    // replaced clientConfiguration before the response arrived, the newer one is
                    // used.
                    loadCompleteListener?.onMediaMetadataLoadSuccess(
                        StreamMediaAdapter().convertToStreamMedia(
                            foxKitResponse.value,
                            this@DefaultMediaMetadataLoader.clientConfiguration,
                            isLiveRestart
                        )
                    )
                }
            }
        )
    }

    override val metadataLoaderConfiguration: MediaMetadataLoader.Configuration?
        get() = this.metadataConfiguration

    override val userAgent: String get() {
        // Header names are matched without regard to case. For example, "User-Agent" and
        // "user-agent" both match. first() throws NoSuchElementException when no such header
        // exists.
        return clientConfiguration.requestHeaders.filterKeys {
            it.lowercase(Locale.getDefault()) == "user-agent"
        }.values.first()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the client configuration is written; Context, providers, stored configurations and
        // cloudConfig are not.
        dest.writeParcelable(clientConfiguration, flags)
    }

    class Creator : Parcelable.Creator<DefaultMediaMetadataLoader> {

        /**
         * Rebuilds the loader through the primary constructor with no Context; the !! throws if
         * the stored configuration reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = DefaultMediaMetadataLoader(
            parcel.readParcelable(DefaultMediaMetadataLoader::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<DefaultMediaMetadataLoader?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DefaultMediaMetadataLoader> = Creator()
    }
}
