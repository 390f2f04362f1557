package app.telemetry

import kotlin.jvm.Transient
import mi.c_2

/**
 * The c_2 names are the serialized keys; the Kotlin names can differ, as deviceModel is sent as
 * "device".
 */
data class NewRelicEventRequest(

    // Required
    @c_2("eventTimestampUTC") val eventTimestampUTC: Long,
    @c_2("appName") val appName: String,
    @c_2("appVersion") val appVersion: String,
    @c_2("sdkName") val sdkName: String,
    @c_2("sdkVersion") val sdkVersion: String,
    @c_2("sdkPlatform") val sdkPlatform: String,
    @c_2("platform") val platform: String,
    @c_2("device") val deviceModel: String,
    @c_2("osVersion") val osVersion: String,

    // Optional
    @c_2("eventType") val eventType: String? = null,
    @c_2("eventSubType") val eventSubType: String? = null,
    @c_2("exceptionType") val exceptionType: String? = null,
    @c_2("exceptionSubType") val exceptionSubType: String? = null,
    @c_2("exceptionMessage") val exceptionMessage: String? = null,
    @c_2("customErrorCode") val customErrorCode: String? = null,
    @c_2("httpCode") val httpCode: Int? = null,
    @c_2("httpResponseTimeMs") val httpResponseTimeMs: Long? = null,
    @c_2("baseURL") val baseUrl: String? = null,
    @c_2("urlPath") val urlPath: String? = null,
    @c_2("fullUrl") val fullUrl: String? = null,
    @c_2("qosQueueDepth") val qosQueueDepth: Int? = null,
    @Transient val id: Long = -1
) {
}
