package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum.Environment
import java.util.HashMap

/**
 * Configures the api call.
 *
 * @property accessToken the access token
 * @property apiKey the raptor api key
 * @property headers any optional headers
 * @property environment the environment for the API call
 */
class GetRaptorUserPreferencesRequest(private val builder: Builder) {

    // PUBLIC INTERFACE

    val apiKey: String = builder.apiKey ?: throw IllegalArgumentException(API_KEY_REQUIRED)
    /**
     * No setter assigns headers, so this is always null for requests built through Builder.
     */
    val headers: HashMap<String, String>? = builder.headers
    /**
     * apiKey is checked first, so when both are missing the error names the API key.
     */
    val accessToken: String = builder.accessToken ?: throw IllegalArgumentException(ACCESS_TOKEN_REQUIRED)
    val environment: Environment = builder.environment

    // BUILDER

    class Builder {

        // PROPERTIES

        internal var apiKey: String? = null
            /**
             * Setters are the only way to assign these fields; the private set blocks direct
             * writes from outside the class.
             */
            private set
        internal var headers: HashMap<String, String>? = null
            private set
        internal var accessToken: String? = null
            private set
        internal var environment = Environment.PRODUCTION
            private set

        // SETTERS

        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun setAccessToken(accessToken: String) = apply { this.accessToken = accessToken }
        fun setEnvironment(environment: Environment) = apply { this.environment = environment }

        // FINALIZATION

        fun create(): GetRaptorUserPreferencesRequest {
            // Throws IllegalArgumentException when apiKey or accessToken was never set; an empty
            // string passes.
            return GetRaptorUserPreferencesRequest(this)
        }
    }
}

/**
 * === GetRaptorUserPreferencesRequest ===
 */
inline fun getRaptorUserPreferencesRequest(crossinline buildRequest: GetRaptorUserPreferencesRequest.Builder.() -> Unit): GetRaptorUserPreferencesRequest {
    val builder = GetRaptorUserPreferencesRequest.Builder()
    builder.buildRequest()
    return builder.create()
}

/**
 * The error that is thrown if the property is not set
 */
private const val API_KEY_REQUIRED = "Raptor API key is required for a valid request"
