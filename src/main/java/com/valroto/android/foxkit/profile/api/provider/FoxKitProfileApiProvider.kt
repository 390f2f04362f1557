/*
 * Holds one process-wide profile API client. initialize checks the credentials, builds a
 * Datadog-backed analytics client from the device and tracking settings, and stores a
 * FoxKitProfileApiClient that getInstance reads and destroy clears. initialize must run before
 * getInstance, and a second initialize fails until destroy runs. initialize and destroy lock on
 * the same object monitor.
 */
package com.valroto.android.foxkit.profile.api.provider

import android.content.Context
import android.os.Build

import com.valroto.android.foxkit.common.analytics.enums.Environment
import com.valroto.android.foxkit.common.analytics.enums.Platform
import com.valroto.android.foxkit.common.analytics.enums.Tracker
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiClient
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface
import com.valroto.android.foxkit.profile.api.client.VenuBaseUrl
import com.valroto.android.foxkit.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration

import token.TokenManager

import analytics.AnalyticsClient

import okhttp3.Interceptor

import analyticsconfig.AnalyticsConfig

private const val DESTROY_METHOD_JVM_NAME = "destroy"

/**
 * Message passed to error(), which throws IllegalStateException when getInstance or initialize
 * finds no stored client.
 */
const val ERROR_INSTANCE_NOT_INITIALIZED = "Initialize the FoxKitProfileApiClient provider first."
const val ERROR_INSTANCE_ALREADY_INITIALIZED = "Start using the getInstance() method since FoxKitProfileApiClient has already been initialized."

object FoxKitProfileApiProvider {

    private const val AMAZON_FIRE_TV_MODEL = "AFT"

    /**
     * Null until initialize succeeds and again after destroy; every public method reads or writes
     * it.
     */
    private var instance: FoxKitProfileApiInterface? = null

    private val tracker = Tracker.DATADOG

    @JvmStatic
    @JvmOverloads
    fun initialize(
        context: Context,
        clientConfiguration: ProfileClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
        interceptor: Interceptor? = null,
        tokenManager: TokenManager? = null,
        venuBaseUrl: VenuBaseUrl = VenuBaseUrl.Production()
    ): FoxKitProfileApiInterface {
        // Either the configuration's token or a tokenManager satisfies this check, as the
        // message states.
        if (clientConfiguration.jwtAccessToken == null && tokenManager == null) {
            throw IllegalStateException("Access token or token manager is required.")
        }

        // This check runs outside the lock, so a second caller racing the first can pass it.
        // Inside the lock it then finds the field already set and returns that client instead of
        // throwing.
        if (instance != null) {
            throw IllegalStateException(ERROR_INSTANCE_ALREADY_INITIALIZED)
        }

        synchronized(this) {
            if (instance == null) {
                // Built only while the field is still null inside the lock, so a caller that loses
                // the race never creates an analytics client.
                val analyticsClient = setupAnalyticsClient(context, eventTrackingConfiguration)

                instance = FoxKitProfileApiClient(
                        context.applicationContext,
                        clientConfiguration,
                        eventTrackingConfiguration,
                        analyticsClient,
                        interceptor,
                        tokenManager,
                        venuBaseUrl
                )
            }
        }

        // The field is a mutable property, so Kotlin cannot smart-cast it; the elvis throws only
        // if the field is null at this read.
        return instance
            ?: error(ERROR_INSTANCE_NOT_INITIALIZED)
    }

    private fun setupAnalyticsClient(
        context: Context,
        eventTrackingConfiguration: EventTrackingConfiguration,
    ): AnalyticsClient {
        // A model starting with AFT in any case, such as aftxyz, selects FIREOS. A null MODEL
        // makes the comparison null rather than true, so ANDROID is chosen.
        val platform = if (Build.MODEL?.startsWith(AMAZON_FIRE_TV_MODEL, ignoreCase = true) == true) {
            Platform.FIREOS
        } else Platform.ANDROID

        // Two different string literals never compare equal, so environment is always PRODUCTION.
        val environment = if ("prod" == "dev") Environment.DEVELOPMENT else Environment.PRODUCTION

        val analyticsConfig = AnalyticsConfig(
            clientToken = "<DATADOG_CLIENT_TOKEN>",
            endPoint = "https://http-intake.logs.datadoghq.com/api/v2/logs",
            serviceName = "foxkit-profile-android",
            sdkVersion = "2.32.0",
            appVersion = "1.32.0-release",
            applicationId = eventTrackingConfiguration.applicationId,
            sessionId = eventTrackingConfiguration.sessionId,
            platform = platform,
            environment = environment,
            eventLogging = eventTrackingConfiguration.eventLogging,
            tracker = tracker
        )

        return AnalyticsClient.create(
            context.applicationContext,
            analyticsConfig
        )
    }

    @JvmStatic
    @Synchronized
    @JvmName(DESTROY_METHOD_JVM_NAME)
    fun destroy() {
        // Clearing the field lets initialize run again; until then getInstance throws
        // ERROR_INSTANCE_NOT_INITIALIZED.
        instance = null
    }

    @JvmStatic
    @JvmName("getInstance")
    fun getInstance(): FoxKitProfileApiInterface {
        return instance
            ?: error(ERROR_INSTANCE_NOT_INITIALIZED)
    }
}
