/*
 * Fetches ConsumableContent for an asset, with a live variant that also takes a device model and a
 * VOD variant that does not. Outcomes come back wrapped in Result, and @Throws declares
 * IOException for Java callers.
 */
package com.valroto.android.video.player.api.repositories

import com.valroto.android.video.player.api.entities.ConsumableContent

import java.io.IOException

interface WatchApiRepository {
    @Throws(IOException::class)
    suspend fun getWatchLiveApiResponse(
        assetId: String,
        streamType: String,
        deviceModel: String,
        capabilities: List<String>,
        clientHeaders: Map<String, String>
    ): Result<ConsumableContent>

    @Throws(IOException::class)
    suspend fun getWatchVodApiResponse(
        assetId: String,
        streamType: String,
        capabilities: List<String>,
        clientHeaders: Map<String, String>
    ): Result<ConsumableContent>
}
