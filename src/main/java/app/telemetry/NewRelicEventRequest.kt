package app.telemetry

import kotlin.jvm.Transient
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName names are the serialized keys; the Kotlin names can differ, as deviceModel is sent as
 * "device".
 */
data class NewRelicEventRequest(

    // Required
    @SerializedName("eventTimestampUTC") val eventTimestampUTC: Long,
    @SerializedName("appName") val appName: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("sdkName") val sdkName: String,
    @SerializedName("sdkVersion") val sdkVersion: String,
    @SerializedName("sdkPlatform") val sdkPlatform: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("device") val deviceModel: String,
    @SerializedName("osVersion") val osVersion: String,

    // Optional
    @SerializedName("eventType") val eventType: String? = null,
    @SerializedName("eventSubType") val eventSubType: String? = null,
    @SerializedName("exceptionType") val exceptionType: String? = null,
    @SerializedName("exceptionSubType") val exceptionSubType: String? = null,
    @SerializedName("exceptionMessage") val exceptionMessage: String? = null,
    @SerializedName("customErrorCode") val customErrorCode: String? = null,
    @SerializedName("httpCode") val httpCode: Int? = null,
    @SerializedName("httpResponseTimeMs") val httpResponseTimeMs: Long? = null,
    @SerializedName("baseURL") val baseUrl: String? = null,
    @SerializedName("urlPath") val urlPath: String? = null,
    @SerializedName("fullUrl") val fullUrl: String? = null,
    @SerializedName("qosQueueDepth") val qosQueueDepth: Int? = null,
    @Transient val id: Long = -1
) {
}
