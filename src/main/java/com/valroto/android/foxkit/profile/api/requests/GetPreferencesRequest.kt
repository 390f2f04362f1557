package com.valroto.android.foxkit.profile.api.requests

/**
 * Request for getting preferences from the given [baseUrl]
 */
class GetPreferencesRequest private constructor(builder: Builder) {
    val baseUrl: String
    val headers: HashMap<String, String>

    init {
        // baseUrl is required, and an unset value throws with BASE_URL_REQUIRED.
        var tempBaseURL = builder.baseUrl ?: throw IllegalArgumentException(BASE_URL_REQUIRED)
        if (!tempBaseURL.endsWith("/")) {
            tempBaseURL = "$tempBaseURL/"
        }
        if (!tempBaseURL.startsWith("http://") && !tempBaseURL.startsWith("https://")) {
            tempBaseURL = "https://$tempBaseURL"
        }
        baseUrl = tempBaseURL

        headers = builder.headers
    }

    override fun toString(): String = "GetPreferencesRequest {baseUrl='$baseUrl'}"

    /**
     *This is the mutator object that builds the [GetPreferencesRequest]
     */
    class Builder {
        internal var baseUrl: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        /**
         *The [baseUrl] for the request to be formed.
         */
        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        /**
         *Sets [headers] for the request
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create(): GetPreferencesRequest = GetPreferencesRequest(this)
    }
}
