/*
 * Supplies the cloud configuration body; implementations decide where it comes from.
 */
package com.valroto.android.video.player.cloudconfig

interface CloudConfigService {
    fun getCloudConfigBody(): CloudConfigBody
}
