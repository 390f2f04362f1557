package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum.Environment

/**
 * Configures the api call.
 *
 * @property environment the environment the request is being made on
 */
class GetRaptorPopularSuggestionsRequest private constructor(builder: Builder) {

    // PUBLIC INTERFACE

    val environment: Environment = builder.environment

    // BUILDER

    class Builder {

        // PROPERTIES

        internal var environment = Environment.PRODUCTION

        // SETTERS

        fun setEnvironment(environment: Environment) = apply {
            // Only the environment can be set; leaving it alone yields a PRODUCTION request.
            this.environment = environment
        }

        // FINALIZATION

        fun create(): GetRaptorPopularSuggestionsRequest {
            return GetRaptorPopularSuggestionsRequest(this)
        }
    }
}

/**
 * === GetRaptorPopularSuggestionsRequest ===
 */
inline fun getRaptorPopularSuggestionsRequest(crossinline buildRequest: GetRaptorPopularSuggestionsRequest.Builder.() -> Unit): GetRaptorPopularSuggestionsRequest {
    // Calling with an empty block still yields a valid request aimed at PRODUCTION.
    val builder = GetRaptorPopularSuggestionsRequest.Builder()
    builder.buildRequest()
    return builder.create()
}
