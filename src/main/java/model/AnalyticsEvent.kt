package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One analytics event as the workers pass it on (as JSON in work data) and store it, one row of
 * ANALYTICS_EVENTS_TABLE (the columns of AnalyticsDatabase_Impl's schema; id is given by the table).
 */
@Entity(tableName = "ANALYTICS_EVENTS_TABLE")
data class AnalyticsEvent(
    val eventTimestampUTC: Long = 0L,
    val appName: String = "",
    val appVersion: String = "",
    val sdkName: String = "",
    val sdkVersion: String = "",
    val sdkCommonVersion: String = "",
    val sdkPlatform: String = "",
    val platform: String = "",
    val device: String = "",
    val environment: String = "",
    val browser: String? = null,
    val browserVersion: String? = null,
    val deviceMake: String? = null,
    val deviceModel: String? = null,
    val deviceType: String? = null,
    val os: String? = null,
    val osVersion: String = "",
    val eventId: String? = null,
    val build: String? = null,
    val timezone: String? = null,
    val eventName: String? = null,
    val xid: String? = null,
    val lastXid: String? = null,
    val usPrivacy: String? = null,
    val advertisingId: String? = null,
    val manufacturerId: String? = null,
    val accountId: String? = null,
    val namespace: String? = null,
    val schemaVersion: String? = null,
    val locale: String? = null,
    val applicationId: String? = null,
    val sessionId: String? = null,
    val event: String? = null,
    val eventType: String? = null,
    val eventSubType: String? = null,
    val eventDetail: String? = null,
    val exceptionType: String? = null,
    val exceptionSubType: String? = null,
    val exceptionMessage: String? = null,
    val customErrorCode: String? = null,
    val httpCode: Int? = null,
    val httpMessage: String? = null,
    val httpResponseTimeMs: Long? = null,
    val performanceBenchmarkTimeMs: Long? = null,
    val baseUrl: String? = null,
    val urlPath: String? = null,
    val fullUrl: String? = null,
    val qosQueueDepth: Int? = null,
    val source: String? = null,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
) {
    /**
     * A new event about this one's SDK and device, e.g. an "SDK_ERROR" named after the exception
     * with its message; it is not stored yet (id 0), timestamped now.
     */
    fun create(type: String, name: String, stack: String?): AnalyticsEvent = copy(
        id = 0,
        eventTimestampUTC = System.currentTimeMillis(),
        eventType = type,
        eventName = name,
        exceptionType = name,
        exceptionMessage = stack,
    )
}
