package com.valroto.android.video.player.initializer

import android.util.Log

import com.valroto.android.video.player.initializer.client.ClientParameters
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager

import util.highLightED

/** Entry point that initializes the player SDK. */
object FoxPlayerSDKInitializer {
    /**
     * JvmField exposes this as a plain static field to Java callers.
     */
    @JvmField
    internal val clientParameters: ClientParameters = ClientParameters()

    @JvmStatic
    fun initialize(clientKey: String) {
        try {
            // If this throws, the flag below stays false and the error is only logged, not
            // rethrown.
            FoxPlayerCloudConfigManager.loadCloudConfig(clientKey = clientKey)
            isSDKInitialized = true
        } catch (e: Exception) {
            // The exception is swallowed here, so callers must check isSDKInitialized.
            Log.e(LOG_TAG, e.highLightED())
        }
    }

    /** Set once initialize() has loaded the cloud config without an error. **/
    var isSDKInitialized = false
}
