/*
 * Builds an immutable request carrying a base URL in a fixed form, a preference map and headers.
 * The Builder collects them, and create() passes it to the private constructor. The constructor
 * requires a base URL and rewrites it into that fixed form before storing it.
 */
package com.valroto.android.foxkit.profile.api.requests

class SetPreferencesRequest private constructor(builder: SetPreferencesRequest.Builder) {
    // region Fields

    /** @suppress */
    val baseUrl: String
    /** @suppress */
    val preferences: HashMap<String, String>
    /** @suppress */
    val headers: HashMap<String, String>

    // endregion

    // region Lifecycle

    init {
        // A missing base URL makes create() throw IllegalArgumentException.
        var url = builder.getBaseUrl() ?: throw IllegalArgumentException("email must be set for a proper request to be formed.")
        if (!url.endsWith("/")) { url = "$url/" }
        this.baseUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) "https://" + url else url
        // Preferences default to an empty map when setPreferences was not called.
        this.preferences = builder.getPreferences()
        this.headers = builder.getHeaders()
    }

    // endregion

    // region Object Lifecycle

    override fun toString(): String {
        return "SetPreferencesRequest {" +
                "baseUrl='$baseUrl'" +
                ", preferences='$preferences'" +
                '}'.toString()
    }

    // endregion

    open class Builder() {
        // region Fields

        private var baseUrl: String? = null
        private var preferences: HashMap<String, String> = HashMap()
        private var headers: HashMap<String, String> = HashMap()

        // endregion

        // region Builder

        fun create(): SetPreferencesRequest  {
            return SetPreferencesRequest(this)
        }

        fun setBaseUrl(baseUrl:String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        /**
         * Replaces the whole map rather than merging entries into it.
         */
        fun setPreferences(
            preferences: HashMap<String, String>): Builder {
            this.preferences = preferences
            return this
        }

        fun setHeaders(headers: java.util.HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        // endregion

        // region Package API

        internal fun getBaseUrl(): String? {
            return this.baseUrl
        }

        internal fun getPreferences(): HashMap<String, String> {
            return this.preferences
        }

        internal fun getHeaders(): java.util.HashMap<String, String> {
            return this.headers
        }

        // endregion
    }
}
