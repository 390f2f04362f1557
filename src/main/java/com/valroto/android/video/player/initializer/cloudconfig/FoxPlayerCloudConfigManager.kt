/*
 * Keeps one process-wide CloudConfigBody. loadCloudConfig always stores the client key, then
 * fetches on an IO coroutine unless the last success is still fresh, and replaces the config only
 * with a body marked as loaded.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The player's cloud config: the defaults until a fetch succeeds; fetched again when the loaded one
 * is older than its timeToReloadMs. A failed fetch keeps what was loaded before.
 */
object FoxPlayerCloudConfigManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val service: CloudConfigService = DefaultCloudConfigService()

    /**
     * Volatile since the IO coroutine writes it while other threads read it.
     */
    @Volatile
    var cloudConfig: CloudConfigBody = CloudConfigBody()
        private set

    /** Keeps the client's key (its clientOverrides apply) and fetches the config in the background. */
    fun loadCloudConfig(clientKey: String) {
        FoxPlayerSDKInitializer.clientParameters.apiKey = clientKey
        val loadedAt = cloudConfig.lastTimeLoadedSuccess
        // -1 means never loaded, which always fetches. For example, loaded at 1000 ms with
        // timeToReloadMs 60000, a call at 30000 ms returns early.
        if (loadedAt != -1L && System.currentTimeMillis() - loadedAt < cloudConfig.defaultBody.timeToReloadMs) return
        scope.launch {
            val body = service.getCloudConfigBody()
            if (body.lastTimeLoadedSuccess != -1L) cloudConfig = body
        }
    }
}
