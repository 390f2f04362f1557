package com.valroto.android.foxkit.auth.api.client

/**
 * Intent extra key used in identifying callback
 */
const val KEY_INTENT = "CALLBACK"

/**
 * Name of expiration header key
 */
private const val KEY_HEADER_EXPIRES = "Expires"

/*
 * Name of authorization header key
 */
private const val KEY_HEADER_AUTHORIZATON = "Authorization"

/**
 * Name of location header key
 */
private const val KEY_HEADER_LOCATION = "Location"

/**
 * Holds the same header name as KEY_HEADER_AUTHORIZATON; changing one does not change the other.
 */
private const val HEADER_AUTHORIZATION = "Authorization"

/**
 * The placeholder inside this template must match BASE64_PLACEHOLDER, or replacing it leaves the
 * template text unchanged.
 */
private const val BASIC = "Basic {Base64}"

private const val BASE64_PLACEHOLDER = "{Base64}"

private const val CONTENT_TYPE = "application/x-www-form-urlencoded"

/**
 * An RFC 1123 style date pattern; the zone field is written as text, so parsing needs an English
 * locale.
 */
private const val DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz"

private const val REDIRECT_URL = "redirect_url"

private const val REQUESTOR = "requestor"

private const val RESOURCE = "resource"

private const val FIRST_SCREEN = "first_screen"

private const val DEVICE_TYPE = "device_type"

private const val DEVICE_ID = "device_id"

private const val MVPD_ID = "mvpd_id"

private const val DEVICE_MODEL = "model"

private const val OS_NAME = "osName"

private const val ADOBE_PASS_ID = "adobePassId"

private const val IS_FEATURED = "isFeatured"

private const val ITEMS_PER_PAGE = "itemsPerPage"

private const val APP_VERSION = "app_version"

private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"

private const val HEADER_VALUE_X_SIGNATURE_ENABLE = "true"

/**
 * Message for starting a heartbeat with no lifecycle observer registered; it names the add and
 * remove calls the caller must make.
 */
private const val RUNTIME_EXCEPTION_LIFECYCLE = "Failed to start Heartbeat. You are required to add a lifecycle " +
        "observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, " +
        "'foxKitAuthApiClient.addLifecycleObserver(this)' and 'foxKitAuthApiClient.removeLifecycleObserver()'"

private const val RUNTIME_EXCEPTION_START_HEARTBEAT_BACKGROUND = "Failed to start Heartbeat. " +
        "Start heartbeat request should not be called when associated lifecycle is in background."

private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT_BACKGROUND = "Failed to stop Heartbeat. Stop " +
        "heartbeat request should not be called when associated lifecycle is in background."

/**
 * Model prefix compared against the device model; a plain prefix match would also accept longer
 * model names that start with it.
 */
private const val AMAZON_FIRE_TV_MODEL = "AFT"

private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT = "Failed to stop Heartbeat. This service is currently not active."

private const val OBLIGATION_ACTION_REFRESH = "refresh"
