/*
 * Holds the inputs for deleting one user preference by key. An access token and a key are
 * required, the API key and environment carry builder defaults, and the header map may stay null.
 * Properties are read in source order, so with neither token nor key set the token error is
 * reported. Only null is rejected, so empty strings pass.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum

class DeleteRaptorUserPreferencesRequest(private val builder: Builder) {

    val headers = builder.headers
    val apiKey = builder.apiKey
    val accessToken = builder.accessToken
        ?: throw IllegalArgumentException(ACCESS_TOKEN_REQUIRED)
    val environment = builder.environment
    val preferenceKey = builder.preferenceKey
        ?: throw IllegalArgumentException(PREFERENCES_REQUIRED)

    class Builder() {
        internal var accessToken: String? = null
        // No setter exists for headers, so it stays null unless code in this module assigns it.
        internal var headers: HashMap<String, String>? = null
        internal var preferenceKey: String? = null
        internal var apiKey: String = "YOUR_API_KEY"
        internal var environment: Enum.Environment = Enum.Environment.PRODUCTION

        fun setEnvironment(environment: Enum.Environment): Builder {
            this.environment = environment
            return this
        }

        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setAccessToken(accessToken: String): Builder {
            this.accessToken = accessToken
            return this
        }

        fun deletePreference(key: String): Builder {
            this.preferenceKey = key
            return this
        }

        fun create(): DeleteRaptorUserPreferencesRequest {
            return DeleteRaptorUserPreferencesRequest(this)
        }
    }

}
