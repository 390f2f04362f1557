package com.valroto.android.foxkit.metadata.api.provider

import android.content.Context
import app.log.Logger
import com.valroto.android.foxkit.metadata.api.client.FoxKitMetadataApiClient
import com.valroto.android.foxkit.metadata.api.client.FoxKitMetadataApiInterface
import com.valroto.android.foxkit.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import okhttp3.Interceptor

/**
 * Hosts an unique instance of [FoxKitMetadataApiInterface] that exposes
 * all endpoints of the Metadata API and the core logic to make requests and manage responses.
 */
object FoxKitMetadataApiProvider {

    /**
     * Volatile makes a write from the synchronized block in initialize or from destroy visible to
     * getInstance, which reads without taking the lock.
     */
    @Volatile
    private var instance: FoxKitMetadataApiInterface? = null

    /**
     * Destroys the instance created, allowing the [FoxKitMetadataApiProvider] to have a fresh start
     * with its initialization.
     */
    @JvmStatic
    @Synchronized
    fun destroy() {
        // After this, getInstance throws until initialize runs again; callers still holding the
        // old client keep using it.
        instance = null
    }

    /**
     * Gives access to the instance of the [FoxKitMetadataApiClient]
     * already initialized by using [initialize].
     * @return FoxKitMetadataApiInterface
     * @throws IllegalStateException if the instance is null
     */
    @JvmStatic
    fun getInstance(): FoxKitMetadataApiInterface {
        // Reads the field once, so a concurrent destroy cannot make this return null.
        return instance ?: throw IllegalStateException(ERROR_INSTANCE_NOT_INITIALIZED)
    }

    /**
     * Provides an instance of [FoxKitMetadataApiClient] that you can use with your custom logic
     * and requirements, you can pass optional specific requirements to the Metadata API such as:
     *
     *  - A custom instance of [Interceptor].
     *  - A custom instance of [EventTrackingConfiguration].
     * @param context the context passed to us by your code.
     * @param clientConfiguration [MetadataClientConfiguration] that contains the information needed
     * by the library to perform the required operations for the requests.
     * @param interceptor an instance of [Interceptor].
     * @param configuration an instance of [EventTrackingConfiguration], that you can use to customize
     * event tracking.
     * @throws IllegalStateException if the instance already exists.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IllegalStateException::class)
    @Suppress("LongParameterList")
    fun initialize(
        context: Context,
        clientConfiguration: MetadataClientConfiguration,
        interceptor: Interceptor? = null,
        configuration: EventTrackingConfiguration? = null
    ) {
        // This check runs outside the lock, so two threads racing here can both pass it; the
        // synchronized block below is what keeps only one client.
        if (instance != null) {
            Logger.logError(
                TAG,
                "Ignoring context and clientConfiguration since FoxKitMetadataApiClient has already been initialized"
            )
            // A second initialize always fails, even with identical arguments; call destroy first
            // to re-create the client.
            throw IllegalStateException(ERROR_INSTANCE_ALREADY_INITIALIZED)
        }
        // The second null check under the lock keeps the first client if another thread created it
        // in between, so the losing caller's arguments are dropped silently.
        synchronized(this) {
            // The application context is kept rather than the given one, so an Activity passed in
            // is not held for the life of this singleton.
            instance = instance ?: FoxKitMetadataApiClient(
                context.applicationContext,
                clientConfiguration,
                configuration,
                interceptor
            )
        }
    }
}
