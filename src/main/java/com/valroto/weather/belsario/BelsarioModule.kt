/*
 * Sets up the second-screen stack in a fixed order: the cast receiver context is created and
 * started, then shared through CastHolder. Belsario then gets the app adapter and one sync channel
 * per custom namespace, and the config fetch with the app id comes last.
 */
package com.valroto.weather.belsario

import android.app.Application
import android.content.Context
import android.util.Log
import b8.CastHolder
import com.google.android.gms.cast.tv.CastReceiverContext
import tv.belsario.config.api.ConfigManager
import tv.belsario.screen.api.Belsario
import tv.belsario.screen.api.adapter.IAppAdapter
import tv.belsario.sync.channel.implementations.googlecast.GCTVCustomChannel

/**
 * Starts the TV app's second-screen receiver: the cast receiver with the namespaces of
 * CastReceiverOptionsProvider, a sync channel on each, Belsario with the app adapter, and the
 * Belsario config fetch. The app id is a setting, the system property belsario.app.id; unset,
 * Belsario stays off.
 */
class BelsarioModule {

    fun initialize(application: Application, appAdapter: IAppAdapter) {
        // An empty app id stops here, before any cast receiver work is done.
        if (!isBelsarioEnabled(application)) {
            Log.i(TAG, "Belsario is not enabled: no belsario.app.id")
            return
        }
        CastReceiverContext.initInstance(application)
        val castContext = CastReceiverContext.getInstance()
        castContext.start()
        CastHolder.castContext = castContext
        CastHolder.receiverSdk = castContext.mediaManager

        Belsario.getInstance().setAppAdapter(appAdapter)
        // No options or no namespaces means no channel is connected.
        castContext.options?.customNamespaces?.forEach { namespace ->
            Belsario.getInstance().connect(GCTVCustomChannel(namespace), null)
        }
        ConfigManager.getInstance().init(application, appId(), null)
    }

    companion object {
        private const val TAG = "BelsarioModule"

        /**
         * Read on every call; a missing property gives the empty string, which counts as off.
         */
        private fun appId(): String = System.getProperty("belsario.app.id", "")

        @JvmStatic
        fun isBelsarioEnabled(context: Context): Boolean = appId().isNotEmpty()
    }
}
