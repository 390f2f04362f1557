@file:JvmName("FoxKitProfileApiClientKt")

package com.valroto.android.foxkit.profile.api.client

/**
 * Default name used for the [SharedPreferences].
 */
private const val SHARED_PREFERENCES_NAME = "com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiClient"

/**
 * Header keys are lowercase except Authorization.
 */
private const val HEADER_KEY_X_FOX_APIKEY = "x-fox-apikey"
private const val HEADER_KEY_X_FOX_CLIENT = "x-fox-client"
private const val HEADER_KEY_X_USER_AUTH = "x-fox-userauth"
private const val HEADER_KEY_AUTHORIZATON = "Authorization"
private const val HEADER_KEY_X_USER_LOCATION = "x-fox-user-location"
private const val HEADER_KEY_X_USER_DEVICE_IP = "x-fox-user-device-ip"
private const val HEADER_KEY_X_DELEGATED_AUTH_FLOW = "x-delegated-auth-flow"
private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"
/**
 * Sent as the text value of the signature flag header.
 */
private const val HEADER_VALUE_TRUE = "true"
private const val HEADER_KEY_X_FOX_COHORTS = "x-fox-cohorts"
private const val HEADER_KEY_X_FOX_DMA = "x-fox-dma"
private const val HEADER_KEY_X_EXPERIMENT_GROUP = "x-fox-experiment-group"

/**
 * Name of the query parameter that caps how many items come back.
 */
private const val QUERY_PARAM_LIMIT = "limit"
private const val LR_ENVELOPE = "lrEnvelope"
private const val LR_EXPIRATION = "lrExpiration"
private const val TD_TOKEN = "tdToken"
private const val TD_EXPIRATION = "tdExpiration"
private const val DOMAINS = "domains"

/**
 * Name of the hint key that goes with a refresh token.
 */
private const val REFRESH_TOKEN_HINT = "refresh_token_hint"

private const val TAG = "FoxKitProfileApiClient"

private const val EXCEPTION_RETRIEVE_QR_CODE = "Failed to retrieve QR code."

/**
 * Thrown when account reg code polling starts with no lifecycle observer added.
 */
private const val RUNTIME_EXCEPTION_LIFECYCLE =
    "Failed to start accountregcode/poll. You are required to add a lifecycle observer in" +
            " onCreate() and remove this observer in onDestroy()/onDetach()." +
            " For example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and" +
            " 'foxKitAuthApiClient.removeLifecycleObserver(this)'"

/**
 * Thrown when polling starts while the attached lifecycle is in the background.
 */
private const val RUNTIME_EXCEPTION_START_ACCOUNT_REG_CODE_POLL_BACKGROUND =
    "Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be" +
            " called when associated lifecycle is in background."

/**
 * Thrown when a stop is asked for while no polling is active.
 */
private const val RUNTIME_EXCEPTION_STOP_ACCOUNT_REG_CODE_POLL =
    "Failed to stop /accountregcode/poll. This service is currently not active."
