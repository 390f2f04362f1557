/*
 * Declares two suspending calls that each return a CloudConfigBody.
 */
package com.valroto.android.video.player.initializer.cloudconfig

interface CloudConfigService {
    suspend fun getCloudConfigBody(): CloudConfigBody

    suspend fun getVenuCloudConfig(): CloudConfigBody
}
