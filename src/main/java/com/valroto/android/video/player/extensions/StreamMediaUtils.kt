/*
 * Classifies a possibly null StreamMedia into playback modes from its media type, tracking
 * sub-property id, capability strings and flags, and every check gives false for null media.
 * isLiveDvr adds the feature check in isLiveDvrEnabled, which reads the shared cloud config and
 * SDK client parameters at call time. isRestartable builds on isLiveDvr and isDvrMode.
 */
@file:JvmName("StreamMediaUtils")

package com.valroto.android.video.player.extensions

import android.util.Log
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import java.util.Locale

fun StreamMedia?.isLiveFAST(): Boolean {
    // Case-sensitive, so "FAST" gives false, and a null id also gives false.
    return this?.trackingData?.properties?.muxSubPropertyId.equals("fast", ignoreCase = false)
}

fun StreamMedia?.hasLiveUrl() = this?.livePlayerScreenUrl.isNotNullOrEmpty()

fun StreamMedia?.hasRestartUrl() = this?.playerScreenUrl.isNotNullOrEmpty()

fun StreamMedia?.isDrMode(): Boolean {
    // Lowercased with Locale.ROOT, so "FAST-NO-DAI" also matches.
    return this?.trackingData?.properties?.muxSubPropertyId?.lowercase(Locale.ROOT) == "fast-no-dai"
}

/**
 * A null capability list falls to false through == true.
 */
fun StreamMedia?.isDvrMode() = this?.streamCapabilities?.any { it == "mode:livepause" } == true

fun StreamMedia?.isLive() = this?.mediaType == StreamMedia.MediaType.Live


/**
 * Returns true if the LiveDvr feature is enabled in the config and the media is Live, DVR capable,
 * restart enabled and not in DR mode, or if the media should show PHM controls.
 */
fun StreamMedia?.isLiveDvr(): Boolean {
    // Either branch is enough: shouldShowPHMControls alone gives true, even for non-Live media or
    // with the feature off.
    val isLiveDvr = (this != null &&
        this.mediaType == StreamMedia.MediaType.Live
        && isLiveDvrEnabled()
        && this.isDvrMode()
        && this.restartEnabled && !this.isDrMode()) ||
            (this != null && this.shouldShowPHMControls)

    Log.d("DEBUG_TAG_PHM", "LiveDVR ENABLED: $isLiveDvr")
    return isLiveDvr
}

fun isLiveDvrEnabled(): Boolean {
    val config = FoxPlayerCloudConfigManager.cloudConfig
    val clientParameters = FoxPlayerSDKInitializer.clientParameters
    // Needs both the global flag and an enabled client override for this API key; a null key gives
    // false.
    return isLiveDvrEnabledInCloudConfig(config) && isLiveDvrEnabledForApiKey(config, clientParameters.apiKey)
}

private fun isLiveDvrEnabledForApiKey(cloudConfig: CloudConfigBody, apiKey: String?): Boolean {
    return apiKey != null && cloudConfig.clientOverrides.any { apiKey == it.apiKey && it.clientSettings.liveDvr.enabled }
}

private fun isLiveDvrEnabledInCloudConfig(cloudConfig: CloudConfigBody): Boolean {
    return cloudConfig.defaultBody.featuresCloudConfig.liveDvrConfig.enabled
}

fun StreamMedia?.isLiveRestart() = this?.mediaType == StreamMedia.MediaType.LiveRestart

/**
 * Only on-demand media that also has a non-empty live player URL.
 */
fun StreamMedia?.isLiveVod() = this?.mediaType == StreamMedia.MediaType.VideoOnDemand && hasLiveUrl()

private fun CharSequence?.isNotNullOrEmpty(): Boolean{
    return !isNullOrEmpty()
}

fun StreamMedia?.isRecoverable() = this != null && !this.isRetry && this.mediaType == StreamMedia.MediaType.Live && this.retryAllowed

fun StreamMedia?.isRestartable(): Boolean {
    // && binds tighter than ||: restart-enabled media with a restart URL and no DVR, or
    // consumable-content media with restart enabled, which needs no URL.
    return this != null && this.restartEnabled && hasRestartUrl() && !isLiveDvr() && !isDvrMode() || this != null && this.isFromConsumableContentUseCase && this.restartEnabled
}

fun StreamMedia?.isVod(): Boolean{
    // M3U8 counts as on-demand too.
    return this?.mediaType == StreamMedia.MediaType.VideoOnDemand || this?.mediaType == StreamMedia.MediaType.M3U8
}
