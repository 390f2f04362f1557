package com.valroto.android.foxkit.metadata.api.configuration

import app.settings.FlagSettings

/**
 * Contains all necessary for team system operation options.
 */
data class EventTrackingConfiguration(
    private val commonConfiguration: FlagSettings?
) {

    /**
     * Convenience constructor that wraps a single flag in a fresh FlagSettings, so the resulting
     * instance always has a non-null backing object and its setter takes effect.
     */
    constructor(eventLogging: Boolean) : this(
        FlagSettings().apply {
            enabled = eventLogging
        }
    )

    /**
     * The representation of turning on/off logging the events.
     */
    var eventLogging: Boolean
        get() = commonConfiguration?.enabled ?: true
        set(value) {
            // This is a no-op when the configuration was built with a null FlagSettings. In that
            // case the getter keeps reporting true.
            commonConfiguration?.enabled = value
        }

    /**
     * The class that automatically create new instance of [EventTrackingConfiguration] class.
     */
    data class Builder(
        private var eventLogging: Boolean? = null
    ) {

        /**
         * Set event logging.
         *
         * @param eventLogging : Boolean true if enabled, otherwise false.
         */
        fun setEventLogging(eventLogging: Boolean): Builder {
            this.eventLogging = eventLogging
            return this
        }

        /**
         * Build instance of the configuration class [EventTrackingConfiguration].
         *
         * @throws IllegalArgumentException if mandatory fields are empty.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): EventTrackingConfiguration {
            // Logging must be chosen explicitly; an unset builder fails here instead of silently
            // defaulting.
            if (eventLogging == null) throw IllegalArgumentException(
                ILLEGAL_ARGUMENT_EXCEPTION_EVENT_LOGGING
            )

            return EventTrackingConfiguration(
                FlagSettings().apply {
                    enabled = eventLogging ?: true
                }
            )
        }
    }
}

private const val ILLEGAL_ARGUMENT_EXCEPTION_EVENT_LOGGING =
    "Failed to read event logging. This field can not be empty."
