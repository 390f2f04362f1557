package com.valroto.android.foxkit.auth.api.configuration

import app.settings.FlagSettings

private const val ILLEGAL_ARGUMENT_EXCEPTION_EVENT_LOGGING: String = "Failed to read event logging. This field can not be empty."

/**
 * The configuration of Event tracking service for android.
 *
 * @property eventLogging It turns on or off the event tracking module
 */
data class EventTrackingConfiguration(private val commonConfiguration: FlagSettings?) {

    /**
     * Constructor to set the [eventLogging] configuration
     *
     * @param eventLogging
     */
    constructor(eventLogging: Boolean) : this(
        commonConfiguration = FlagSettings().apply { enabled = eventLogging }
    )

    /**
     * Whether event tracking is enabled; defaults to true
     */
    var eventLogging: Boolean
        get() = commonConfiguration?.enabled ?: true
        set(value) {
            // With a null commonConfiguration, this setter does nothing and the getter keeps
            // returning true.
            commonConfiguration?.enabled = value
        }

    /**
     * eventLogging starts as null, so create() fails unless setEventLogging was called.
     */
    data class Builder(private var eventLogging: Boolean? = null) {
        /**
         * Set the if the eventLogging is enabled.
         *
         * @param eventLogging
         */
        fun setEventLogging(eventLogging: Boolean) = apply { this.eventLogging = eventLogging }

        /**
         * Create the config and validate the properties' value
         *
         * @return A [EventTrackingConfiguration] instance with required properties and some default one.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): EventTrackingConfiguration {
            // An explicit value is required, even though the property getter falls back to true.
            if (eventLogging == null) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_EVENT_LOGGING)
            }

            // eventLogging is non-null after the check above, so the true fallback is never taken
            // here.
            return EventTrackingConfiguration(
                    commonConfiguration = FlagSettings().apply { enabled = eventLogging?: true }
            )
        }
    }
}
