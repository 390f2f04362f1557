/*
 * Configures event tracking by wrapping one CommonConfiguration and exposing its fields as
 * delegated properties, so reads and writes go straight to that shared object. It can be built
 * through the defaulted constructor or through Builder, and both fall back to logging enabled at
 * 0.01.
 */
package com.valroto.android.foxkit.profile.api.configuration

import common.CommonConfiguration

data class EventTrackingConfiguration(
    private val commonConfiguration: CommonConfiguration
) {
    /**
     * Leaves applicationId and sessionId at whatever CommonConfiguration starts with.
     */
    constructor(
        eventLogging: Boolean = true, eventLoggingPercentage: Float = 0.01f
    ) : this(CommonConfiguration().apply {
        this.eventLogging = eventLogging
        this.eventLoggingPercentage = eventLoggingPercentage
    })

    /**
     * Equality comes only from commonConfiguration, the sole primary-constructor property, not
     * from these delegates.
     */
    var applicationId:         String? by commonConfiguration::applicationId
    var eventLogging:          Boolean by commonConfiguration::eventLogging
    var eventLoggingPercentage: Float by commonConfiguration::eventLoggingPercentage
    var sessionId:              String? by commonConfiguration::sessionId

    data class Builder(
        private var eventLogging: Boolean? = null,
        private var eventLoggingPercentage: Float? = null,
        private var applicationId: String? = null,
        private var sessionId: String? = null
    ) {
        fun setApplicationId(applicationId: String) = apply { this.applicationId = applicationId }
        fun setEventLogging(eventLogging: Boolean) = apply { this.eventLogging = eventLogging }
        fun setEventLoggingPercentage(eventLoggingPercentage: Float) = apply { this.eventLoggingPercentage = eventLoggingPercentage }
        fun setSessionId(sessionId: String) = apply { this.sessionId = sessionId }

        /**
         * Unset fields fall back to the defaults, so Builder().setSessionId("s").create() gives
         * eventLogging true and percentage 0.01f.
         */
        fun create() = EventTrackingConfiguration(
            CommonConfiguration().apply {
                this.eventLogging           = this@Builder.eventLogging ?: true
                this.eventLoggingPercentage = this@Builder.eventLoggingPercentage ?: 0.01f
                this.applicationId          = this@Builder.applicationId
                this.sessionId              = this@Builder.sessionId
            })
    }
}
