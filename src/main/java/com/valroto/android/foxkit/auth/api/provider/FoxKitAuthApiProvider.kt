/*
 * Holds one process-wide FoxKitAuthApiInterface, backed by a FoxKitAuthApiClient. Callers must
 * call initialize once before getInstance, which otherwise throws. A second initialize while an
 * instance exists logs and throws rather than replacing the client. destroy clears the slot so
 * that initialize can build a new client. The field is volatile and every write happens under this
 * object's lock, so getInstance reads it without locking.
 */
package com.valroto.android.foxkit.auth.api.provider

import android.content.Context
import app.log.Logger
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiClient
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.foxkit.auth.api.configuration.EventTrackingConfiguration
import okhttp3.Interceptor

/**
 * A provider that must be initialized before using the [FoxKitAuthApiInterface] to interact with the
 * auth api product. Based on the configuration provided, you can interact with several standard requests that
 * facilitate interactions with the auth servers.
 */
object FoxKitAuthApiProvider {
    @Volatile
    private var instance: FoxKitAuthApiInterface? = null

    /**
     * Locks the same object as the synchronized block in initialize, so clearing cannot interleave
     * with construction; afterwards getInstance throws until initialize runs again.
     */
    @JvmStatic
    @Synchronized
    fun destroy() {
        instance = null
    }

    /**
     * Throws with ERROR_INSTANCE_NOT_INITIALIZED before the first initialize or after destroy.
     */
    @JvmStatic
    fun getInstance(): FoxKitAuthApiInterface {
        return instance
            ?: throw IllegalStateException(ERROR_INSTANCE_NOT_INITIALIZED)
    }

    @JvmStatic
    @JvmOverloads
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: AuthClientConfiguration,
        interceptor: Interceptor? = null,
        eventTrackingConfiguration:
        EventTrackingConfiguration? = null,
    ) {
        // Unlocked fast check: an existing client is kept and the caller gets an exception instead
        // of having its new configuration applied.
        if (instance != null) {
            Logger.logError(TAG, "Ignoring context and clientConfiguration " +
                "since FoxKitAuthApiClient has already been initialized")
            throw IllegalStateException(ERROR_INSTANCE_ALREADY_INITIALIZED)
        }
        // Two threads can both pass the unlocked check. Re-checking under the lock lets only the
        // first build a client; the second returns without throwing.
        synchronized(this) {
            if (instance == null) {
                // The application context is stored rather than the given one, so an Activity
                // passed in is not held by the singleton.
                instance =
                    FoxKitAuthApiClient(
                        context.applicationContext,
                        clientConfiguration,
                        eventTrackingConfiguration,
                        interceptor,
                    )
            }
        }
    }
}

private const val TAG = "FoxKitAuthApiProvider"

private const val DESTROY_METHOD_JVM_NAME = "destroy"

/**
 * Message of the exception getInstance throws when no client is held.
 */
const val ERROR_INSTANCE_NOT_INITIALIZED = "Initialize the FoxKitAuthApiClient provider first."

const val ERROR_INSTANCE_ALREADY_INITIALIZED =
    "Start using the getInstance() method since FoxKitAuthApiClient has already been initialized."
