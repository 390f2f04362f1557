/*
 * Turns an optional legacy metadata loader configuration into the newer
 * MediaMetadataLoader.Configuration and folds its client-level values into a ClientConfiguration.
 * It then builds a PlaybackDataRequest from those two objects. processLegacyMetadataLoaderConfig
 * first runs the merge, which changes the given ClientConfiguration in place, and then runs the
 * conversion. buildRequest reads both objects, adds a Widevine capability to the client
 * configuration when the device supports it, and adds a YoSpace capability to the request's list.
 * It throws IllegalArgumentException when the stream id or type, the device size, the max
 * resolution or the OS fields end up null.
 */
package com.valroto.android.video.player.api.configuration.utils

import android.util.Log

import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.requests.enums.MaxResolutionValues
import com.valroto.android.foxkit.metadata.api.requests.enums.StreamTypeValues
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.loaders.MediaMetadataLoader

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.FrameworkMediaDrm

object ConfigurationUtils {
    const val DEVICE_HEIGHT_WIDTH_MIN = -1

    /**
     * This function will process the legacy MediaMetadataLoaderConfiguration which is optional.
     * It will return a converted ClientConfiguration which will merge the legacy parameters,
     * together with the converted MediaMetadataLoader.Configuration.
     *
     * @param metadataLoaderConfiguration the legacy configuration object
     * @param clientConfiguration the new configuration object
     * @return a pair from the merge of both configuration objects
     */
    @Suppress("SENSELESS_COMPARISON")
    internal fun processLegacyMetadataLoaderConfig(
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?,
        clientConfiguration: ClientConfiguration?
    ): Pair<MediaMetadataLoader.Configuration?, ClientConfiguration> {
        // The merge runs first and throws when clientConfiguration is null, so the conversion is
        // never reached in that case.
        val mergeClientConfig = mergeLegacyMetadataConfigIntoNewClientConfiguration(
            metadataLoaderConfiguration,
            clientConfiguration
        )
        val mergedMetadataConfig =
            convertLegacyMetadataConfigToNewMetadataConfig(metadataLoaderConfiguration)
        return Pair(mergedMetadataConfig, mergeClientConfig)
    }

    // -------------------------------------------------------------------------------------------
    // MediaMetadataLoaderConfiguration <-> MetadataLoader.Configuration
    // -------------------------------------------------------------------------------------------

    /**
     * this function takes the legacy MediaMetadataLoaderConfig and converts into a
     * MediaMetadataLoader Configuration.  Only parameters that where provided for the legacy config is used.
     *
     * @return MetadataLoader.Configuration
     */
    private fun convertLegacyMetadataConfigToNewMetadataConfig(legacyMetadataConfig: MediaMetadataLoaderConfiguration?): MediaMetadataLoader.Configuration? {
        // A missing legacy config gives a null first element in the pair returned by
        // processLegacyMetadataLoaderConfig.
        if (legacyMetadataConfig == null) return null

        @Suppress("SENSELESS_COMPARISON")
        val newStreamType = when (legacyMetadataConfig.streamType) {
            MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE_RESTART -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
            MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
            MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP
            MediaMetadataLoaderConfiguration.StreamType.UNKNOWN -> MediaMetadataLoader.Configuration.StreamType.UNKNOWN
            null -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
        }

        // The provider is built even when the legacy provider is null; then it holds only what the
        // builder sets by default.
        val providerBuilder = MediaMetadataLoader.Configuration.Provider.Builder()
        // Only non-null legacy values are copied, and the legacy freewheel did becomes the
        // builder's deviceId.
        legacyMetadataConfig.provider?.apply {
            freewheel.did?.apply { providerBuilder.deviceId(this) }
            dmp.apply {
                kuid?.apply { providerBuilder.kuid(this) }
                seg?.apply { providerBuilder.seg(this) }
            }
            vdms.apply {
                rays?.apply { providerBuilder.rays(this) }
            }
        }
        val provider = providerBuilder.build()

        // The arguments are positional, so their order must match the Configuration constructor.
        return MediaMetadataLoader.Configuration(
            legacyMetadataConfig.playerScreenUrl,
            legacyMetadataConfig.playlist,
            provider,
            legacyMetadataConfig.siteSection,
            legacyMetadataConfig.streamId,
            newStreamType,
        )
    }

    // -------------------------------------------------------------------------------------------
    // Merge legacy MediaMetadataLoaderConfig into ClientConfiguration
    // -------------------------------------------------------------------------------------------

    /*
     * This function merges the properties of the legacy MediaMetadataLoaderConfig that are
     * equivalent to the ClientConfiguration into the ClientConfiguration.
     */
    private fun mergeLegacyMetadataConfigIntoNewClientConfiguration(
        metadataLoaderConfiguration: MediaMetadataLoaderConfiguration?,
        clientConfiguration: ClientConfiguration?,
    ): ClientConfiguration {
        // Fails with IllegalArgumentException and this message when no client configuration is
        // given.
        requireNotNull(clientConfiguration) { "ConfigurationUtils -> ClientConfiguration cannot be null" }

        // The caller's object is changed in place and also returned, so any other holder of this
        // reference sees the merged values.
        clientConfiguration.apply {
            val mergeUtils = ConfigMergeUtil

            // These four fields are always overwritten with the merge result, even when it is
            // null, while the fields below change only when their merge result is non-null.
            capabilities = mergeUtils.mergeCapabilities(this, metadataLoaderConfiguration)

            debug = mergeUtils.mergeDebugParams(this, metadataLoaderConfiguration)

            requestHeaders = mergeUtils.mergeRequestHeaders(this, metadataLoaderConfiguration)

            maxResolution = mergeUtils.mergeMaxResolution(this, metadataLoaderConfiguration)

            // The merged width goes through Integer.valueOf before it is stored.
            mergeUtils.mergeDeviceWidth(this, metadataLoaderConfiguration)?.apply {
                deviceWidth = Integer.valueOf(this)
            }

            mergeUtils.mergeDeviceHeight(this, metadataLoaderConfiguration)?.apply {
                deviceHeight = Integer.valueOf(this)
            }

            mergeUtils.mergeLatitude(this, metadataLoaderConfiguration)?.apply {
                latitude = this
            }

            mergeUtils.mergeLongitude(this, metadataLoaderConfiguration)?.apply {
                longitude = this
            }

            mergeUtils.mergeOsName(this, metadataLoaderConfiguration)?.apply {
                osName = this
            }

            mergeUtils.mergeOsVersion(this, metadataLoaderConfiguration)?.apply {
                osVersion = this
            }

            mergeUtils.mergePrivacy(this, metadataLoaderConfiguration)?.apply {
                privacy = this
            }
        }

        return clientConfiguration
    }

    // -------------------------------------------------------------------------------------------
    // Merge Client Configuration and Metadata Loader Configuration
    // -------------------------------------------------------------------------------------------

    /**
     * This function creates a [PlaybackDataRequest] from a [ClientConfiguration]
     * and a [MediaMetadataLoader.Configuration]
     *
     * @return
     * a [PlaybackDataRequest]
     * @throws IllegalArgumentException if required parameters are not set
     */
    internal fun buildRequest(
        clientConfiguration: ClientConfiguration,
        metadataConfig: MediaMetadataLoader.Configuration
    ): PlaybackDataRequest {
        val builder = PlaybackDataRequest.Builder()

        // Optional fields are set on the builder only when present.
        metadataConfig.playlist?.apply { builder.setPlayList(this) }

        metadataConfig.provider?.apply {
            // All four provider values are passed as they are, so any of them may be null.
            builder.setProvider(dmp.kuid, dmp.seg, freewheel.did, vdms.rays)
        }

        metadataConfig.siteSection?.apply { builder.setSiteSection(this) }

        // A null streamId makes let yield null, so requireNotNull throws with the message below.
        requireNotNull(metadataConfig.streamId?.let { builder.setStreamId(it) }) {
            "The stream id cannot be null"
        }

        requireNotNull(metadataConfig.streamType?.let {
            // Only LIVE and LIVE_RESTART keep their own value; VOD, VOD_SPORTSCLIP and UNKNOWN are
            // all sent as STREAM_TYPE_VOD.
            builder.setStreamType(
                when (it) {
                    MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE -> StreamTypeValues.STREAM_TYPE_LIVE
                    MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART -> StreamTypeValues.STREAM_TYPE_LIVE_RESTART
                    else -> StreamTypeValues.STREAM_TYPE_VOD
                }
            )
        }) { "The stream type cannot be null" }

        // This must run before the capabilities are copied below, because it can add
        // "drm/widevine" to clientConfiguration.capabilities.
        injectDRM(clientConfiguration)

        // A separate list keeps the YoSpace entry out of clientConfiguration itself.
        val mergedCapabilities = mutableListOf<String>()
        clientConfiguration.capabilities?.let { mergedCapabilities.addAll(it) }

        // inject early on, if needed
        if (clientConfiguration.isYoSpaceCompatible) {
            // The check uses the original list, which is the same content as the copy, so
            // "fsdk/yo" is never added twice; for example, ["drm/widevine"] with YoSpace on
            // becomes ["drm/widevine", "fsdk/yo"].
            if (clientConfiguration.capabilities?.contains("fsdk/yo") != true) {
                mergedCapabilities.add("fsdk/yo")
            }
        }

        builder.setCapabilities(mergedCapabilities.toList())

        clientConfiguration.debug.apply {
            if (this != null) {
                // The debug entries are copied one by one into a HashMap, and that map is what
                // setDebug receives.
                val tempMap = hashMapOf<String, String>()
                forEach { (key, value) -> tempMap[key] = value }
                builder.setDebug(tempMap)
            }
        }

        // Device height and width are required, so a merge that leaves either one null makes the
        // build fail here.
        requireNotNull(clientConfiguration.deviceHeight?.let { builder.setDeviceHeight(it) }) {
            "Device height cannot be null"
        }

        requireNotNull(clientConfiguration.deviceWidth?.let { builder.setDeviceWidth(it) }) {
            "Device width cannot be null"
        }

        // Headers, latitude and longitude are optional, and each is skipped when null.
        clientConfiguration.requestHeaders.apply {
            if (this != null) builder.setHeaders(this)
        }

        clientConfiguration.latitude.apply {
            if (this != null) builder.setLatitude(this)
        }

        clientConfiguration.longitude.apply {
            if (this != null) builder.setLongitude(this)
        }

        requireNotNull(clientConfiguration.maxResolution?.let {
            // The when covers all four resolutions with no else branch.
            builder.setMaxRes(
                when (it) {
                    ClientConfiguration.MaxResolution.RES_720P -> MaxResolutionValues.MAX_RESOLUTION_720P
                    ClientConfiguration.MaxResolution.RES_1080P -> MaxResolutionValues.MAX_RESOLUTION_1080P
                    ClientConfiguration.MaxResolution.RES_UHD_HDR -> MaxResolutionValues.MAX_RESOLUTION_UHD_HDR
                    ClientConfiguration.MaxResolution.RES_UHD_SDR -> MaxResolutionValues.MAX_RESOLUTION_UHD_SDR
                }
            )
        }) { "MaxResolution cannot be null" }

        requireNotNull(clientConfiguration.osName?.let { builder.setOS(it) }) {
            "OS Name cannot be null"
        }

        requireNotNull(clientConfiguration.osVersion?.let { builder.setOSV(it) }) {
            "OS Version cannot be null"
        }

        // Only the us and lat fields of privacy are passed to the request.
        clientConfiguration.privacy.apply {
            if (this != null) builder.setPrivacy(us, lat)
        }

        return builder.create()
    }

    // Adds the Widevine DRM capability when the device supports it
    private fun injectDRM(clientConfiguration: ClientConfiguration) {
        // Any exception from the support check or the update is logged and not rethrown, so
        // buildRequest goes on without the capability.
        try {
            if (FrameworkMediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
                // A null list becomes ["drm/widevine"], so the check below then finds the entry
                // and adds nothing more.
                if (clientConfiguration.capabilities == null) {
                    clientConfiguration.capabilities = listOf("drm/widevine")
                }
                if (clientConfiguration.capabilities?.contains("drm/widevine") != true) {
                    // This assigns a new list, for example ["a"] becomes ["a", "drm/widevine"],
                    // and does not append to the old one.
                    clientConfiguration.capabilities = clientConfiguration.capabilities.orEmpty() + "drm/widevine"
                }
            } else {
                // On an unsupported device the capabilities are left unchanged and only a debug
                // line is logged.
                Log.d("DRM", "C.WIDEVINE_UUID not supported")
            }
        } catch (exception: Exception) {
            Log.e("DRM", "inject capabilities exception: ${exception.message}")
        }
    }
}
