/*
 * Builds an immutable request with an API key, access token, environment, preference map and
 * nullable headers. Its constructor is public and takes a Builder, and create() calls it after the
 * caller sets values through chained setters. The constructor checks that key, token and
 * preferences are present, while environment always has a value.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum.Environment

class SetRaptorUserPreferencesRequest(builder: SetRaptorUserPreferencesRequest.Builder) {
    // region Fields

    private val builder: SetRaptorUserPreferencesRequest.Builder

    /** @suppress */
    val apiKey: String
    /** @suppress */
    val accessToken: String
    /** @suppress */
    val environment: Environment
    /** @suppress */
    val preferences: Map<String, String>
    /** @suppress */
    val headers: HashMap<String, String>?

    // endregion

    // region Lifecycle

    init {
        this.builder = builder
        // headers is nullable here, unlike in the other request types in this package.
        this.headers = builder.getHeaders()

        // Inside with, the getX calls go to the builder while the assignments fill this request's
        // vals. The checks run in the order key, token, preferences, so if none is set the
        // exception names the API key.
        with(builder) {
            apiKey = getApiKey() ?: throw IllegalArgumentException("Raptor API key is required for a valid request")
            accessToken = getAccessToken() ?: throw IllegalArgumentException("Access token is required for a valid request")
            // Environment defaults to PRODUCTION in the builder and can't be null.
            environment = getEnvironment()
            // Only null is rejected; an empty preference map passes.
            preferences = getPreferences() ?: throw IllegalArgumentException("A Preference key:value pair is required for a valid request")
        }
    }

    // endregion

    class Builder {
        // region Fields

        private var apiKey: String? = null
        private var accessToken: String? = null
        private var environment: Environment =
            Environment.PRODUCTION
        private var preferences: Map<String, String>? = null
        private var headers: HashMap<String, String>? = null

        // endregion

        // region Builder

        fun create(): SetRaptorUserPreferencesRequest  {
            return SetRaptorUserPreferencesRequest(this);
        }

        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setAccessToken(accessToken: String): Builder {
            this.accessToken = accessToken
            return this
        }

        fun setEnvironment(environment: Environment): Builder {
            this.environment = environment
            return this
        }

        fun setPreferences(preferences: Map<String, String>): Builder {
            this.preferences = preferences
            return this
        }

        // endregion

        // region Package API

        internal fun getApiKey(): String? {
            return this.apiKey
        }

        internal fun getAccessToken(): String? {
            return this.accessToken
        }

        internal fun getEnvironment(): Environment {
            return this.environment
        }

        internal fun getPreferences(): Map<String, String>? {
            return this.preferences
        }

        internal fun getHeaders(): HashMap<String, String>? {
            return this.headers
        }

        // endregion

    }
}
