/*
 * Holds the values for a concurrency monitoring heartbeat: a user id, a provider id and an
 * optional session id. Both ids must be set on the Builder, or create throws
 * IllegalArgumentException. A missing session id becomes an empty string. This request carries no
 * header or query parameter maps.
 */
package com.valroto.android.foxkit.auth.api.requests

class ConcurrencyMonitoringHeartbeatRequest private constructor(
    builder: Builder
) {
    /** User id associated with the current user */
    val upstreamUserId: String

    /** The service provider identifier. */
    val mvpdId: String

    /** The session id for the current session */
    val sessionId: String

    init {
        // The ids are checked in order. With neither set, the message names upstreamUserId and the
        // mvpdId check is never reached.
        upstreamUserId = builder.getUpstreamUserId() ?:
            throw IllegalArgumentException(UPSTREAM_USER_ID_REQUIRED)
        mvpdId = builder.getMvpdId() ?:
            throw IllegalArgumentException(MVPD_ID_REQUIRED)
        sessionId = builder.getSessionId() ?: ""
    }

    class Builder {
        private var upstreamUserId: String? = null
        private var mvpdId: String? = null
        private var sessionId: String? = null

        fun create() = ConcurrencyMonitoringHeartbeatRequest(this)

        fun getMvpdId() = mvpdId

        fun getSessionId() = sessionId

        fun getUpstreamUserId() = upstreamUserId

        /**
         * The parameter is non-null, so mvpdId stays null only if this setter is never called.
         */
        fun setMvpdId(mvpdId: String) = apply { this.mvpdId = mvpdId }

        fun setSessionId(sessionId: String?) = apply { this.sessionId = sessionId }

        fun setUpstreamUserId(upstreamUserId: String) =
            apply { this.upstreamUserId = upstreamUserId }
    }
}

/**
 * Example: setting only upstreamUserId and mvpdId in the block gives a request with an empty
 * sessionId.
 */
fun concurrencyMonitoringHeartbeatRequest(
    buildRequest: ConcurrencyMonitoringHeartbeatRequest.Builder.() -> Unit
): ConcurrencyMonitoringHeartbeatRequest {
    return ConcurrencyMonitoringHeartbeatRequest.Builder().apply(buildRequest).create()
}

private const val UPSTREAM_USER_ID_REQUIRED =
    "upstreamUserId must be set for a proper request to be formed."
private const val MVPD_ID_REQUIRED =
    "mvpdId must be set for a proper request to be formed."
