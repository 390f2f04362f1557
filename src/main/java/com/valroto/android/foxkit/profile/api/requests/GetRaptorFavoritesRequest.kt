package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum

/**
 * Request for getting Raptor favorites objects for the required [environment]
 */
class GetRaptorFavoritesRequest private constructor(builder: Builder) {

    /**
     * Unlike GetRaptorBookmarkRequest, headers keep the HashMap type here.
     */
    val headers: HashMap<String,String>
    val environment : Enum.Environment

    init {
        headers = builder.headers
        // environment is the only required value, and create() throws with ENVIRONMENT_REQUIRED
        // when it was never set.
        environment = builder.environment ?: throw IllegalArgumentException(ENVIRONMENT_REQUIRED)
    }

    /**
     *This is the mutator object that builds the [GetRaptorFavoritesRequest]
     */
    class Builder {
        internal var environment : Enum.Environment? = null
            private set
        internal var headers: HashMap<String,String> = HashMap()
            private set


        /**
         *Set the [environment] for the request
         */
        fun setEnvironment(environment : Enum.Environment) = apply { this.environment = environment}

        /**
         *Sets [headers] for the request
         */
        fun setHeaders(headers: HashMap<String, String>) = apply{ this.headers = headers }

        fun create(): GetRaptorFavoritesRequest = GetRaptorFavoritesRequest(this)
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
