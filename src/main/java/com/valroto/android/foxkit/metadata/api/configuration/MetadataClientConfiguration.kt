package com.valroto.android.foxkit.metadata.api.configuration

import app.settings.ServerConfig

import base.BaseClientConfiguration

/**
 * Contains all necessary for the system operation options.
 */
data class MetadataClientConfiguration(
    private val commonConfiguration: ServerConfig?
) : BaseClientConfiguration() {

    /**
     * The URL of the live player service that used for network operations.
     */
    internal val livePlayerUrl: String =
        baseUrl + PATH_LIVE_PLAYER

    /**
     * The URL of the vod player service that used for network operations.
     */
    internal val vodPlayerUrl: String =
        baseUrl + PATH_VOD_PLAYER

    /**
     * The URL of the asset info service that used for network operations.
     */
    internal val assetInfoUrl: String =
        baseUrl + PATH_ASSET_INFO

    /*
     * API Key of the system.
     */
    override var apiKey: String?
        get() = commonConfiguration?.name
        set(value) {
            // The API key is stored in the name field of ServerConfig. With a null ServerConfig
            // the write is dropped and the getter returns null.
            commonConfiguration?.name = value
        }

    /**
     * The URL of the live up next service that used for network operations.
     */
    internal val livePlayerUpNextUrl: String =
        baseUrl + PATH_LIVE_PLAYER_UP_NEXT

    /**
     * The URL of the vod up next service that used for network operations.
     */
    internal val vodPlayerUpNextUrl: String =
        baseUrl + PATH_VOD_PLAYER_UP_NEXT

    /**
     * Playback data endpoint url
     */
    internal val watchPlaybackDataUrl: String =
        baseUrl + PATH_WATCH_PLAYBACK_DATA

    /**
     * The JWT access token of the system.
     */
    override var jwtAccessToken: String?
        get() = commonConfiguration?.authToken
        set(value) {
            // The token lives in ServerConfig.authToken. The write is ignored when no ServerConfig
            // was supplied.
            commonConfiguration?.authToken = value
        }

    /**
     * Additional functionality options set.
     */
    var debugModeEnabled: Boolean
        get() = commonConfiguration?.enabled ?: false
        set(value) {
            // Debug mode reuses ServerConfig.isEnabled and reads as false when there is no
            // ServerConfig.
            commonConfiguration?.enabled = value
        }

    /**
     * The base URL of service that used for network operations.
     */
    var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(value) {
            // Changing the base URL here does not rebuild the endpoint URLs above. Those were
            // concatenated once when the instance was created.
            commonConfiguration?.baseUrl = value
        }

    /**
     * The class that automatically create new instance of [MetadataClientConfiguration] class.
     */
    data class Builder(
        private var jwtAccessToken: String? = null,
        private var apiKey: String? = null,
        private var baseUrl: String? = null,
        private var debugMode: Boolean = false
    ) {
        /**
         * Set JWT access token.
         *
         * @param jwtAccessToken : String JWT access token.
         */
        fun setJwtAccessToken(jwtAccessToken: String): Builder {
            this.jwtAccessToken = jwtAccessToken
            return this
        }

        /**
         * Set API key.
         *
         * @param apiKey : String Api key.
         */
        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        /**
         * Set Base URL.
         *
         * @param url : String base URL
         */
        fun setBaseUrl(url: String): Builder {
            baseUrl = url
            return this
        }

        /**
         * Set debug flag.
         *
         * @param isDebugMode : Boolean true if debug mode is enabled, otherwise false.
         */
        fun setDebugModeEnabled(isDebugMode: Boolean): Builder {
            debugMode = isDebugMode
            return this
        }

        /**
         * Build instance of the configuration class [MetadataClientConfiguration].
         *
         * @throws IllegalArgumentException if mandatory fields are empty.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): MetadataClientConfiguration {
            // All three required values are checked before anything is built. The first missing or
            // empty one decides which message is thrown. Debug mode is optional and defaults to
            // false.
            if (apiKey.isNullOrEmpty()) throw IllegalArgumentException(
                ILLEGAL_ARGUMENT_EXCEPTION_API_KEY
            )
            if (jwtAccessToken.isNullOrEmpty()) throw IllegalArgumentException(
                ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN
            )
            if (baseUrl.isNullOrEmpty()) throw IllegalArgumentException(
                ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL
            )

            return MetadataClientConfiguration(
                ServerConfig().apply {
                    authToken = jwtAccessToken
                    name = apiKey
                    // The qualifier is required. Inside apply, a bare baseUrl would resolve to the
                    // ServerConfig's own field instead of the builder's value.
                    baseUrl = this@Builder.baseUrl
                    enabled = debugMode
                }
            )
        }
    }

    companion object {
        private const val PATH_LIVE_PLAYER = "liveplayer/{VIDEO_ID}"
        private const val PATH_VOD_PLAYER = "vodplayer/{VIDEO_ID}"
        private const val PATH_ASSET_INFO = "assetinfo/{ASSET_ID}"
        private const val PATH_LIVE_PLAYER_UP_NEXT = "upnext/epglistings/{ID}"
        private const val PATH_VOD_PLAYER_UP_NEXT = "upnext/videos/{ID}"
        private const val PATH_WATCH_PLAYBACK_DATA = "watch"

        /**
         * Video id placeholder.
         */
        const val PLACEHOLDER_VIDEO_ID: String = "{VIDEO_ID}"

        /**
         * UID placeholder.
         */
        const val PLACEHOLDER_UID: String = "{ID}"

        /**
         * Asset id placeholder.
         */
        const val PLACEHOLDER_ASSET_ID: String = "{ASSET_ID}"
    }
}

private const val ILLEGAL_ARGUMENT_EXCEPTION_API_KEY =
    "Failed to read ApiKey. This field can not be empty."
private const val ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN =
    "Failed to read JwtAccessToken. This field can not be empty."
private const val ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL =
    "Failed to read base url. This field can not be empty."
