/*
 * Builds the version-prefixed relative path to the cloud config file.
 */
package com.valroto.android.video.player.initializer

object CloudConfigConst {
    private const val CLOUD_CONFIG_API_VERSION = "v11"
    const val CLOUD_CONFIG_API_PATH = "$CLOUD_CONFIG_API_VERSION/config.json"
}
