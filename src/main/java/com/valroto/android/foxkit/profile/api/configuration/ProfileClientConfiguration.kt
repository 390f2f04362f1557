/*
 * Holds the settings for a profile API client and the endpoint URLs derived from them. Connection
 * and token settings live in a CommonConfiguration that the class reads and writes through the
 * accessors it overrides from ErrorLogger, while request metadata such as device IP, location,
 * cohorts and experiment groups are plain properties. Builder collects values, rejects an empty
 * API key or base URL, and builds the configuration. Most endpoints are fixed at construction by
 * joining the base URL with a path constant. Brace-wrapped placeholder tokens stay in those URLs
 * as literal text for later substitution.
 */
package com.valroto.android.foxkit.profile.api.configuration

import common.CommonConfiguration
import K4.JwtClaimReader
import L4.ErrorLogger
import org.apache.commons.lang3.StringUtils
import com.valroto.android.foxkit.profile.api.model.FoxKitClientMetadata
import com.valroto.android.foxkit.profile.api.model.UserLocation

/**
 * The connection settings are kept in a nullable CommonConfiguration. When it is null, every
 * getter returns null except getDebugMode, which returns false, and every setter does nothing.
 * Builder.create always passes a non-null one.
 */
data class ProfileClientConfiguration (
    private val commonConfiguration: CommonConfiguration?,
    val foxKitClientMetadata: FoxKitClientMetadata? = null,
    val deviceIP: String? = null,
    val dma: String? = null,
    val userLocation: UserLocation? = null,
    val cohorts: Map<String, String>? = null,
    val experimentGroup: Map<String, String>? = null
): ErrorLogger() {

    /**
     * Each getter reads straight from the wrapped CommonConfiguration on every call, so it
     * reflects any setter call made since construction.
     */
    override fun getApiKey(): String? = commonConfiguration?.apiKey
    /**
     * The elvis covers the whole chain, so both a null configuration and a null debugMode field
     * give false.
     */
    override fun getDebugMode(): Boolean? = commonConfiguration?.debugMode ?: false
    override fun getConnectTimeout(): Long? = commonConfiguration?.connectTimeout
    override fun getTokenExpiration(): Long? = commonConfiguration?.tokenExpiration
    override fun getRefreshToken(): String? = commonConfiguration?.refreshToken
    override fun getIdToken(): String? = commonConfiguration?.idToken
    override fun getBaseUrl(): String? = commonConfiguration?.baseUrl
    override fun getJwtAccessToken(): String? = commonConfiguration?.jwtAccessToken

    /**
     * Setters write into the shared CommonConfiguration object, so anything else holding that same
     * object sees the change.
     */
    override fun setConnectTimeout(value: Long?) {
        commonConfiguration?.connectTimeout = value
    }

    override fun setRefreshToken(value: String?) {
        commonConfiguration?.refreshToken = value
    }

    override fun setIdToken(value: String?) {
        commonConfiguration?.idToken = value
    }

    override fun setDebugMode(value: Boolean?) {
        commonConfiguration?.debugMode = value
    }

    override fun setApiKey(value: String?) {
        commonConfiguration?.apiKey = value
    }

    override fun setTokenExpiration(value: Long?) {
        commonConfiguration?.tokenExpiration = value
    }

    /**
     * Unlike Builder.setBaseUrl, no trailing "/" is added here, so getBaseUrl() returns the value
     * exactly as given.
     */
    override fun setBaseUrl(value: String?) {
        commonConfiguration?.baseUrl = value
    }

    override fun setJwtAccessToken(value: String?) {
        commonConfiguration?.jwtAccessToken = value
    }

    /**
     * Each URL is built once, at construction, from the base URL held then, so a later setBaseUrl
     * call leaves these properties unchanged. Each is the base URL followed by its path, joined
     * with no separator.
     */
    internal val loginUrl = "${getBaseUrl()}$PATH_LOGIN"
    internal val loginUrlV2 = "${getBaseUrl()}$PATH_LOGIN_V2"
    internal val logoutUrl = "${getBaseUrl()}$PATH_LOGOUT"
    internal val logoutUrlV2 = "${getBaseUrl()}$PATH_LOGOUT_V2"
    internal val registerUrl = "${getBaseUrl()}$PATH_REGISTER"
    internal val registerUrlV2 = "${getBaseUrl()}$PATH_REGISTER_V2"
    internal val resetUrl = "${getBaseUrl()}$PATH_RESET"
    internal val resetUrlV2 = "${getBaseUrl()}$PATH_RESET_V2"
    internal val updateUrl = "${getBaseUrl()}$PATH_PROFILE_ID"
    /**
     * createBookmarksUrlV2 and getBookmarksUrl come from identical path text, so they hold the
     * same string.
     */
    internal val createBookmarksUrl = "${getBaseUrl()}$PATH_CREATE_BOOKMARKS"
    internal val createBookmarksUrlV2 = "${getBaseUrl()}$PATH_CREATE_BOOKMARKS_V2"
    internal val getBookmarksUrl = "${getBaseUrl()}$PATH_GET_BOOKMARKS"
    internal val favoritesUrl = "${getBaseUrl()}$PATH_FAVORITES"
    internal val consolidatedFavoritesUrl = "${getBaseUrl()}$PATH_CONSOLIDATED_FAVORITES"
    internal val getWatchTrackerUrl = "${getBaseUrl()}$PATH_GET_WATCH_TRACKER"
    internal val putWatchTrackerUrl = "${getBaseUrl()}$PATH_PUT_WATCH_TRACKER"
    internal val magicLinkUrl = "${getBaseUrl()}$PATH_MAGIC_LINK"
    /**
     * This path is written inline. Its {REG_CODE} text matches PLACEHOLDER_REG_CODE, so
     * substituting with that constant finds it.
     */
    internal val setAccountRegCodeStatusUrl = "${getBaseUrl()}v2.0/accountregcode/{REG_CODE}/status"
    internal val magicLinkTokensUrl = "${getBaseUrl()}$PATH_MAGIC_LINK_TOKENS"
    internal val accountRegCodeUrl = "${getBaseUrl()}$PATH_ACCOUNT_REG_CODE"
    internal val accountRegCodeUrlV2 = "${getBaseUrl()}v2.0/accountregcode/v2"
    internal val validateRegCodeUrl = "${getBaseUrl()}v2.0/accountregcode/{REG_CODE}"
    internal val accountRegCodeStatusUrl = "${getBaseUrl()}$PATH_ACCOUNT_REG_CODE_STATUS"
    internal val accountRegCodeStatusUrlV2 = "${getBaseUrl()}$PATH_ACCOUNT_REG_CODE_STATUS_V2"
    internal val loginRegCodeUrl = "${getBaseUrl()}v2.0/accountregcode/{REG_CODE}/profile"
    internal val updateJwtUrl = "${getBaseUrl()}$PATH_UPDATE_JWT"
    internal val updateJwtUrlV2 = "${getBaseUrl()}$PATH_UPDATE_JWT_V2"
    /**
     * The {EMAIL} placeholder sits in the query string, not in the path.
     */
    internal val emailStatusUrl = "${getBaseUrl()}$PATH_EMAIL_STATUS"
    internal val emailSendUrl = "${getBaseUrl()}$PATH_EMAIL_SEND"
    internal val linkUrl = "${getBaseUrl()}$PATH_LINK"
    internal val linkUrlV2 = "${getBaseUrl()}$PATH_LINK_V2"
    internal val unlinkUrl = "${getBaseUrl()}$PATH_UNLINK"
    internal val unlinkUrlV2 = "${getBaseUrl()}$PATH_UNLINK_V2"
    /**
     * PATH_UPDATE_DELETE and PATH_PROFILE_ID have the same text, so updateDeleteUrl equals
     * updateUrl.
     */
    internal val updateDeleteUrl = "${getBaseUrl()}$PATH_UPDATE_DELETE"
    /**
     * The refresh token goes into the path itself through {REFRESH_TOKEN}.
     */
    internal val refreshTokenUrl = "${getBaseUrl()}$PATH_REFRESH_TOKEN"
    internal val activeSessionUrl = "${getBaseUrl()}$PATH_ACTIVE_SESSION"
    /**
     * This URL begins with the {BASE_URL} placeholder and does not call getBaseUrl(), so the
     * base URL is substituted later rather than baked in at construction.
     */
    internal val preferencesUrl = "$PLACEHOLDER_BASE_URL$PATH_PREFERENCES"
    internal val profileFlagsUrl = "${getBaseUrl()}$PATH_PROFILE_FLAGS"
    internal val exchangeTokenUrl = "${getBaseUrl()}$PATH_EXCHANGE_TOKEN"
    internal val sportsFavoritesUrl = "${getBaseUrl()}$PATH_SPORTS_FAVORITES"

    // XID
    internal val xidDevUrl = "https://dev.xid.example/v2/xid"
    internal val xidUatUrl = "https://uat.xid.example/v2/xid"
    internal val xidProdUrl = "https://prod.xid.example/v2/xid"
    internal val xidEventProdUrl = "https://prod.events.example/pyxis/submit"
    internal val xidEventUatUrl = "https://uat.events.example/pyxis/submit"
    internal val xidEventDevUrl = "https://dev.events.example/pyxis/submit"
    internal val graphUrl = "https://prod.idgraph.example/api/v1/item"

    // IDP
    internal val raptorBookmarkUrl = "${getBaseUrl()}$PATH_GET_RAPTOR_BOOKMARKS"
    internal val raptorDevUrl = "https://dev-id.identity.example/"
    internal val raptorStagingUrl = "https://stage-id.identity.example/"
    internal val raptorProdUrl = "https://prod-id.identity.example/"
    /**
     * {ENV} stands in for the host's first label. For example, replacing it with "prod-id" gives
     * the same text as raptorProdUrl.
     */
    internal val raptorBaseUrl = "https://$PLACEHOLDER_RAPTOR_ENV.identity.example/"
    /**
     * Both Raptor URLs put their path after raptorBaseUrl, which still holds the {ENV}
     * placeholder. The environment name has to be substituted afterwards to get a usable host.
     */
    internal val raptorSuggestionsUrl = "$raptorBaseUrl$PATH_RAPTOR_POPULAR_SUGGESTIONS"
    internal val raptorUserPreferencesUrl = "$raptorBaseUrl$PATH_RAPTOR_USER_PREFERENCES"
    /**
     * This uses a %s format slot instead of a brace placeholder, so it is filled by format-style
     * substitution, not by token replacement.
     */
    internal val raptorLogoutUrlV2 = "%s/account/logout/v2"

    /**
     * Reuses the {ENV} placeholder, so the same environment substitution applies to this host.
     */
    internal val venuBaseUrl = "https://$PLACEHOLDER_RAPTOR_ENV.streaming.example/"

    // QR code
    internal val generateQrCodeUrl = "$baseQrCodeUrl$PLACEHOLDER_QR_SITE_ID/$PLACEHOLDER_QR_CODE/$PLACEHOLDER_QR_SIZE"


    /**
     * Returns null when no token is set or the token is empty. Otherwise it builds a
     * JwtClaimReader over the current access token and returns what its read gives for the claim
     * name. The token is read at each call, so a token set through setJwtAccessToken is picked up.
     */
    fun getJwtAccessTokenClaim(name: String): Any? {
        if (getJwtAccessToken().isNullOrEmpty()) {
            return null
        }
        return JwtClaimReader(getJwtAccessToken() ?: "").read(name)
    }

    /**
     * baseQrCodeUrl is a private var in the companion, so one value is shared by every instance.
     * Each instance copies it into generateQrCodeUrl only when constructed.
     */
    companion object {
        // QR code
        private var baseQrCodeUrl: String = "https://api3.profile.example/v2.0/qr/regcode/"


        /**
         * Placeholder tokens are left as literal brace-wrapped text inside the URLs. Some paths
         * embed them by referring to these constants, and others type the same text directly.
         */
        internal const val PLACEHOLDER_BASE_URL = "{BASE_URL}"
        internal const val PLACEHOLDER_PROFILE_ID = "{PROFILE_ID}"
        internal const val PLACEHOLDER_REG_CODE = "{REG_CODE}"
        internal const val PLACEHOLDER_UUID = "{UUID}"
        internal const val PLACEHOLDER_MAGIC_LINK_CODE = "{MAGIC_LINK_CODE}"
        internal const val PLACEHOLDER_EMAIL = "{EMAIL}"
        internal const val PLACEHOLDER_REFRESH_TOKEN = "{REFRESH_TOKEN}"
        internal const val PLACEHOLDER_RAPTOR_ENV = "{ENV}"

        // QR code
        internal const val PLACEHOLDER_QR_SITE_ID = "{QR_SITE_ID}"
        internal const val PLACEHOLDER_QR_CODE = "{QR_CODE}"
        internal const val PLACEHOLDER_QR_SIZE = "{QR_SIZE}"

        /**
         * Paths have no leading "/" and begin with their own version segment, so joining works
         * only when the base URL ends with "/". Builder.setBaseUrl ensures that.
         */
        private const val PATH_LOGIN = "v2.0/login"
        private const val PATH_LOGIN_V2 = "v2.0/login/v2"
        private const val PATH_LOGOUT = "v2.0/logout"
        private const val PATH_LOGOUT_V2 = "v2.0/logout/v2"
        private const val PATH_REGISTER = "v2.0/register"
        private const val PATH_REGISTER_V2 = "v2.0/register/v2"
        private const val PATH_RESET = "v2.0/reset"
        private const val PATH_RESET_V2 = "v2.0/reset/v2"
        private const val PATH_PROFILE = "v2.0/profile"
        /**
         * Built by interpolating PLACEHOLDER_PROFILE_ID, which gives the same text as the literal
         * {PROFILE_ID} used in the bookmark paths.
         */
        private const val PATH_PROFILE_ID = "v2.0/update/$PLACEHOLDER_PROFILE_ID"
        private const val PATH_CREATE_BOOKMARKS = "v2.0/bookmarks"
        private const val PATH_CREATE_BOOKMARKS_V2 = "v2.0/profiles/{PROFILE_ID}/bookmarks"
        private const val PATH_GET_BOOKMARKS = "v2.0/profiles/{PROFILE_ID}/bookmarks"
        private const val PATH_FAVORITES = "v2.0/favorites"
        private const val PATH_CONSOLIDATED_FAVORITES = "v2.0/favorites/v4"
        private const val PATH_GET_WATCH_TRACKER = "v2.0/product/watchtracker/v1/profiles/{PROFILE_ID}/bookmarks"
        private const val PATH_PUT_WATCH_TRACKER = "v2.0/product/watchtracker/v1/bookmarks"
        private const val PATH_GET_RAPTOR_FAVORITES = "favorites/v1/favorites"
        private const val PATH_GET_RAPTOR_BOOKMARKS = "bookmarks/v1/bookmarks"
        private const val PATH_MAGIC_LINK = "v2.0/oauth2/magiclink/code"
        private const val PATH_MAGIC_LINK_TOKENS = "v2.0/accountregcode/v2/oauth2/token"
        private const val PATH_ACCOUNT_REG_CODE = "v2.0/accountregcode"
        private const val PATH_ACCOUNT_REG_CODE_STATUS = "v2.0/accountregcode/poll"
        private const val PATH_ACCOUNT_REG_CODE_STATUS_V2 = "v2.0/accountregcode/poll/v2"
        private const val PATH_UPDATE_JWT = "v2.0/accountregcode/jwt"
        private const val PATH_UPDATE_JWT_V2 = "v2.0/accountregcode/jwt/v2"
        private const val PATH_EMAIL_STATUS = "v2.0/status?email=$PLACEHOLDER_EMAIL"
        private const val PATH_EMAIL_SEND = "v2.0/email/send"

        private const val PATH_LINK = "v2.0/link"
        private const val PATH_LINK_V2 = "v2.0/link/v2"
        private const val PATH_UNLINK = "v2.0/unlink"
        private const val PATH_UNLINK_V2 = "v2.0/unlink/v2"
        private const val PATH_UPDATE_DELETE = "v2.0/update/$PLACEHOLDER_PROFILE_ID"
        private const val PATH_REFRESH_TOKEN = "v2.0/token/v2/$PLACEHOLDER_REFRESH_TOKEN"
        private const val PATH_ACTIVE_SESSION = "v2.0/devicereg/sessions"
        private const val PATH_PREFERENCES = "v2.0/user-preferences/v1/preferences"
        private const val PATH_RAPTOR_USER_PREFERENCES = "user-preferences/v1/preferences"
        private const val PATH_PROFILE_FLAGS = "v2.0/profile/flags"
        private const val PATH_EXCHANGE_TOKEN = "v2.0/token/exchange/v2"
        private const val PATH_SPORTS_FAVORITES = "v2.0/favorites/sports-legacy"

        // Search
        private const val PATH_RAPTOR_POPULAR_SUGGESTIONS = "v1/main/entities/popular-suggestions"
    }

    /**
     * Collects settings before a ProfileClientConfiguration exists. Every field starts null except
     * debugMode, which starts false, and create() is the only way values reach a configuration.
     */
    data class Builder(
        private var apiKey: String? = null,
        private var jwtAccessToken: String? = null,
        private var baseUrl: String? = null,
        private var connectTimeout: Long? = null,
        private var debugMode: Boolean? = false,

        private var refreshToken: String? = null,
        private var idToken: String? = null,
        private var tokenExpiration: Long? = null,

        private var foxKitClientMetadata: FoxKitClientMetadata? = null,
        private var deviceIP: String? = null,
        private var dma: String? = null,
        private var userLocation: UserLocation? = null,
        private var cohorts: Map<String, String>? = null,
        private var experimentGroup: Map<String, String>? = null
    ) {

        /**
         * Each setter stores its value and, through apply, returns this builder so calls can be
         * chained. The parameters are non-null, so a field once set cannot be cleared back to null
         * through the setters.
         */
        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun setUserLocation(userLocation: UserLocation) = apply { this.userLocation = userLocation }
        fun setDeviceIP(deviceIP: String) = apply { this.deviceIP = deviceIP }
        fun setDma(dma: String) = apply { this.dma = dma }
        fun setCohorts(cohorts: Map<String, String>) = apply { this.cohorts = cohorts }
        fun setExperimentGroup(experimentGroup: Map<String, String>) = apply { this.experimentGroup = experimentGroup }
        fun setJwtAccessToken(jwtAccessToken: String) = apply { this.jwtAccessToken = jwtAccessToken }
        /**
         * The base URL is kept ending in "/", as each path (which carries its own "v2.0/") is
         * joined to it with no separator.
         */
        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = StringUtils.appendIfMissing(baseUrl, "/") }
        /**
         * The name differs from the field: this value becomes the configuration's connectTimeout.
         */
        fun setHttpClientTimeout(connectTimeout: Long) = apply { this.connectTimeout = connectTimeout }
        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }
        fun setRefreshToken(refreshToken: String) = apply { this.refreshToken = refreshToken }
        fun setIdToken(idToken: String) = apply { this.idToken = idToken }
        fun setTokenExpiration(tokenExpiration: Long) = apply { this.tokenExpiration = tokenExpiration }
        fun setFoxKitClientMetadata(foxKitClientMetadata: FoxKitClientMetadata) = apply { this.foxKitClientMetadata = foxKitClientMetadata }

        /**
         * The API key is checked first, so when both the key and the base URL are empty only the
         * API key error is thrown. No configuration is built unless both checks pass.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): ProfileClientConfiguration {
            if (apiKey.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read ApiKey. This field can not be empty.")
            } else if (baseUrl.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read BaseUrl. This field can not be empty.")
            }
            // A fresh CommonConfiguration is made on every create call, so two configurations
            // built from one builder don't share settings, and later builder changes don't reach
            // either of them.
            val commonConfiguration = CommonConfiguration().also {
                it.apiKey = apiKey
                it.jwtAccessToken = jwtAccessToken
                it.baseUrl = baseUrl
                it.connectTimeout = connectTimeout
                it.debugMode = debugMode
                it.refreshToken = refreshToken
                it.idToken = idToken
                it.tokenExpiration = tokenExpiration
            }
            // The arguments are positional and must keep the constructor's parameter order.
            // Swapping deviceIP and dma, both String?, would still compile.
            return ProfileClientConfiguration(
                commonConfiguration,
                foxKitClientMetadata,
                deviceIP,
                dma,
                userLocation,
                cohorts,
                experimentGroup
            )
        }
    }
}
