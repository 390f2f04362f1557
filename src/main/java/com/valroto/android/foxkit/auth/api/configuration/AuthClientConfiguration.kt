/*
 * Holds the authentication client settings in a shared ServerConfig and exposes them under
 * auth-specific names, with the token kept in authToken, the api key in name and the debug flag in
 * enabled. The endpoint URLs are assembled once at construction: the auth paths are appended to
 * baseUrl, while the concurrency monitoring paths go on a stage or production host picked by
 * debugModeEnabled. Builder.create checks the required fields, fills a new ServerConfig and
 * constructs the instance, so URLs built through it reflect the builder's values.
 */
package com.valroto.android.foxkit.auth.api.configuration

import base.BaseClientConfiguration
import app.settings.ServerConfig

/**
 * Messages for the IllegalArgumentException thrown by Builder.create when a required field is null
 * or empty.
 */
private const val ILLEGAL_ARGUMENT_EXCEPTION_API_KEY: String = "Failed to read ApiKey. This field can not be empty."
private const val ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL: String = "Failed to read base url. This field can not be empty."
private const val ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN: String = "Failed to read JwtAccessToken. This field can not be empty."

/**
 * The configuration of FoxKit Authentication for android.
 *
 * @property applicationId The application identifier
 */
data class AuthClientConfiguration(
        private val commonConfiguration: ServerConfig?,
        var applicationId: String?) : BaseClientConfiguration() {

    /**
     * Selects the stage (enabled) or production (disabled) concurrency monitoring servers
     */
    var debugModeEnabled : Boolean
        get() = commonConfiguration?.enabled ?: false
        set(value) {
            // With a null commonConfiguration this setter does nothing and the getter keeps
            // returning false.
            commonConfiguration?.enabled = value
        }

    /**
     * Returns the base api url the android client communicates with
     */
    var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(value) {
            // Changing baseUrl here does not rebuild the endpoint URLs below, which were fixed at
            // construction.
            commonConfiguration?.baseUrl = value
        }

    /**
     * @inheritdoc
     */
    override var jwtAccessToken: String?
        get() = commonConfiguration?.authToken
        set(value) {
            // The token is kept in the shared config's authToken field.
            commonConfiguration?.authToken = value
        }

    /**
     * @inheritdoc
     */
    override var apiKey: String?
        get() = commonConfiguration?.name
        set(value) {
            // The api key is kept in the shared config's name field.
            commonConfiguration?.name = value
        }

    /**
     * Constants shared by every instance; only the PLACEHOLDER values are visible outside the
     * class.
     */
    companion object {
        // Concurrency monitoring base urls, chosen according to debugMode
        private const val CONCURRENCY_MONITORING_BASE_URL_PROD =
            "https://streams.adobeprimetime.com/v2/"
        private const val CONCURRENCY_MONITORING_BASE_URL_STAGE =
            "https://streams-stage.adobeprimetime.com/v2/"

        /**
         * Auth paths are appended to baseUrl with no separator, so baseUrl must end in a slash: a
         * baseUrl ending in /api/ gives /api/login.
         */
        private const val PATH_USER_META_DATA: String = "usermetadata"
        private const val PATH_MVPD_PREVIEW_PASS: String = "previewpassmvpd"
        private const val PATH_ACCOUNT_REG_CODE: String = "accountregcode"
        private const val PATH_LOGIN: String = "login"
        private const val PATH_MVPD_LOGOUT: String = "logoutmvpd"
        private const val PATH_CHECK_ADODE_AUTHN: String = "checkadobeauthn"
        private const val PATH_GET_ENTITLEMENTS: String = "getentitlements"
        private const val PATH_ADOBE_REG_CODE: String = "adoberegcode"
        private const val PATH_UPGRADE_JWT: String = "upgradejwt"
        private const val PATH_MVPDS: String = "mvpds"

        private const val PATH_CONCURRENCY_MONITORING_META_DATA = "metadata"
        /**
         * Templates whose brace tokens are the PLACEHOLDER constants below; the heartbeat and
         * terminate paths are identical, extending the init-session path with the session id.
         */
        private const val PATH_CONCURRENCY_MONITORING_INIT_SESSION =
            "sessions/{IDP}/{UPSTREAM_USER_ID}"
        private const val PATH_CONCURRENCY_MONITORING_HEARTBEAT =
            "sessions/{IDP}/{UPSTREAM_USER_ID}/{SESSION_ID}"
        private const val PATH_CONCURRENCY_MONITORING_TERMINATE_SESSION =
            "sessions/{IDP}/{UPSTREAM_USER_ID}/{SESSION_ID}"

        //Placeholders used in the concurrency monitoring paths
        const val PLACEHOLDER_IDP="{IDP}"
        const val PLACEHOLDER_UPSTREAM_USER_ID="{UPSTREAM_USER_ID}"
        const val PLACEHOLDER_SESSION_ID="{SESSION_ID}"
    }

    /**
     * Evaluated once in the initializer, after the properties above, so each URL reflects baseUrl
     * at construction; with a baseUrl of x/ the login URL is x/login.
     */
    internal val accountRegCodeUrl = "$baseUrl$PATH_ACCOUNT_REG_CODE"
    internal val adobeRegCodeUrl = "$baseUrl$PATH_ADOBE_REG_CODE"
    internal val adobeAuthnUrl = "$baseUrl$PATH_CHECK_ADODE_AUTHN"
    internal val getEntitlementsUrl = "$baseUrl$PATH_GET_ENTITLEMENTS"
    internal val logoutMvpdUrl = "$baseUrl$PATH_MVPD_LOGOUT"
    internal val mvpdsUrl = "$baseUrl$PATH_MVPDS"
    internal val mvpdPreviewPassUrl = "$baseUrl$PATH_MVPD_PREVIEW_PASS"
    internal val upgradeJwtUrl = "$baseUrl$PATH_UPGRADE_JWT"
    internal val userMetaDataUrl = "$baseUrl$PATH_USER_META_DATA"
    internal val loginUrl = "$baseUrl$PATH_LOGIN"
    /**
     * Stage host when debugModeEnabled is true, production host otherwise, also fixed at
     * construction; with a null config debug reads false, which selects production.
     */
    internal val concurrencyMonitoringGetMetaDataUrl =
        if (debugModeEnabled) CONCURRENCY_MONITORING_BASE_URL_STAGE+ PATH_CONCURRENCY_MONITORING_META_DATA else CONCURRENCY_MONITORING_BASE_URL_PROD+ PATH_CONCURRENCY_MONITORING_META_DATA
    internal val concurrencyMonitoringInitSessionUrl =
        if (debugModeEnabled) CONCURRENCY_MONITORING_BASE_URL_STAGE+ PATH_CONCURRENCY_MONITORING_INIT_SESSION else CONCURRENCY_MONITORING_BASE_URL_PROD + PATH_CONCURRENCY_MONITORING_INIT_SESSION
    internal val concurrencyMonitoringHeartbeatUrl =
        if (debugModeEnabled) CONCURRENCY_MONITORING_BASE_URL_STAGE + PATH_CONCURRENCY_MONITORING_HEARTBEAT else CONCURRENCY_MONITORING_BASE_URL_PROD + PATH_CONCURRENCY_MONITORING_HEARTBEAT
    internal val concurrencyMonitoringTerminateSessionUrl =
        if (debugModeEnabled) CONCURRENCY_MONITORING_BASE_URL_STAGE + PATH_CONCURRENCY_MONITORING_TERMINATE_SESSION else CONCURRENCY_MONITORING_BASE_URL_PROD + PATH_CONCURRENCY_MONITORING_TERMINATE_SESSION

    /**
     * Collects values in private fields through chained setters, each returning the builder via
     * apply, until create validates them.
     */
    data class Builder(private var jwtAccessToken: String? = null,
                       private var apiKey: String? = null,
                       private var baseUrl: String? = null,
                       private var applicationId: String? = null,
                       private var debugMode: Boolean = false) {

        /**
         * Set the JWT access token.
         *
         * @param jwtAccessToken Your API JWT access token
         */
        fun setJwtAccessToken(jwtAccessToken: String) = apply { this.jwtAccessToken = jwtAccessToken }

        /**
         * Set the api key.
         *
         * @param apiKey Your api key
         */
        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }

        /**
         * Set the base url of client api.
         *
         * @param url Your Api url
         */
        fun setBaseUrl(url: String) = apply { this.baseUrl = url }

        /**
         * Set the application id.
         * @param applicationId Your Application id
         */
        fun setApplicationId(applicationId: String?) = apply { this.applicationId = applicationId }

        /**
         * Disable / Enable debug mode
         */
        fun setDebugModeEnabled(isDebugMode: Boolean) = apply { this.debugMode = isDebugMode }

        /**
         * Validate the properties' value and creates an [AuthClientConfiguration]
         *
         * @throws IllegalArgumentException
         * @return A [AuthClientConfiguration] instance with required properties and some default one.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): AuthClientConfiguration {
            // Checked in the order api key, JWT, base url, so only the first missing one is
            // reported; applicationId and debugMode are never validated.
            if (apiKey.isNullOrEmpty()) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_API_KEY)
            }
            if (jwtAccessToken.isNullOrEmpty()) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN)
            }
            if (baseUrl.isNullOrEmpty()) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL)
            }

            return AuthClientConfiguration(
                    commonConfiguration = ServerConfig().apply {
                        authToken = jwtAccessToken
                        name = apiKey
                        // Inside apply a bare baseUrl would resolve to the ServerConfig property,
                        // so the builder's value is qualified with this@Builder.
                        baseUrl = this@Builder.baseUrl
                        // Stored as enabled, which debugModeEnabled reads to select the stage
                        // hosts.
                        enabled = debugMode
                            },
                    applicationId = applicationId
            )
        }
    }
}
