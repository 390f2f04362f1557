/*
 * Sets the contract for fetching ConsumableContent for one asset. Input carries the request
 * fields, and execute wraps the outcome in a Result but may still throw IOException.
 */
package com.valroto.android.video.player.api.usecases

import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import java.io.IOException

interface GetConsumableContentUseCase {
    data class Input(
        val assetId: String,
        val streamType: MediaMetadataLoader.Configuration.StreamType?,
        val deviceModel: String,
        val capabilities: List<String>,
        val clientHeaders: Map<String, String>? = null,
    )

    @Throws(IOException::class)
    suspend fun execute(input: Input): Result<ConsumableContent>
}
