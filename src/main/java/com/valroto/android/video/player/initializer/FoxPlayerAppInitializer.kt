/*
 * Registers with androidx.startup and builds a FoxPlayerApp when created. Its constructor sets a
 * debug log message and starts fetching cloud configuration in an IO coroutine. The fetched body
 * is stored in the companion's shared cloudConfig, which holds a default CloudConfigBody until
 * then. The initializer declares no dependencies.
 */
package com.valroto.android.video.player.initializer

import android.content.Context
import androidx.startup.Initializer
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.initializer.cloudconfig.DefaultCloudConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  The [androidx.startup.Initializer] for the player-core module.
 *  If there are any dependencies put within the [dependencies] list.
 */
class FoxPlayerAppInitializer : Initializer<FoxPlayerAppInitializer.FoxPlayerApp> {

    override fun create(context: Context): FoxPlayerApp {
        return FoxPlayerApp()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    class FoxPlayerApp {
        init {
            initializerDebugLogMessage = "Player-Core Initializer Starts"
            initCloudConfig()
        }

        private fun initCloudConfig() {
            // The fetch runs in a new scope that nothing keeps or cancels, so create returns
            // before the result arrives.
            CoroutineScope(Dispatchers.IO).launch {
                val service =
                    DefaultCloudConfigService()
                val result = service.getCloudConfigBody()
                cloudConfig = result
            }
        }

        companion object {
            /** Initializer init log message */
            var initializerDebugLogMessage: String? = null
            var cloudConfig: CloudConfigBody = CloudConfigBody()
        }
    }
}
