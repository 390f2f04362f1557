/*
 * Exposes live DVR fast-forward and rewind step sizes in milliseconds, read from the cloud config
 * on every access and never cached here.
 */
package com.valroto.android.video.playback.player.ext.tv.utils

import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager

class VideoMediaPlayerGlueProvider {

    val liveDvrFFIncrementMillis: Long
        get() = FoxPlayerCloudConfigManager.cloudConfig.defaultBody.featuresCloudConfig.liveDvrConfig.fastForwardDurationMs

    val liveDvrRWIncrementMillis: Long
        get() = FoxPlayerCloudConfigManager.cloudConfig.defaultBody.featuresCloudConfig.liveDvrConfig.rewindDurationMs
}
