package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum.Environment

/**
 * Configures the api call.
 *
 * @property environment the environment for the API call
 */
class GetRaptorFavoritesRequest private constructor(builder: Builder) {

    // PUBLIC INTERFACE

    val environment: Environment = builder.environment

    // BUILDER

    class Builder {

        // PROPERTIES

        internal var environment = Environment.PRODUCTION

        // SETTERS

        fun environment(environment: Environment) = apply { this.environment = environment }

        // FINALIZATION

        fun create(): GetRaptorFavoritesRequest {
            // create() never fails here; environment always holds a value because the builder
            // starts at PRODUCTION.
            return GetRaptorFavoritesRequest(this)
        }
    }
}

/**
 * === GetRaptorFavoritesRequest ===
 */
inline fun getRaptorFavoritesRequest(crossinline buildRequest: GetRaptorFavoritesRequest.Builder.() -> Unit): GetRaptorFavoritesRequest {
    val builder = GetRaptorFavoritesRequest.Builder()
    // The block runs on the fresh builder before create(), so any field it leaves unset keeps its
    // builder default.
    builder.buildRequest()
    return builder.create()
}

/**
 * Error message for a missing environment
 */
private const val ENVIRONMENT_REQUIRED = "Environment must be set for a proper request to be formed."
