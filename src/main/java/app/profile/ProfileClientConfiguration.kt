/*
 * Wraps a ServerConfig and exposes its base URL, name and auth token as the base client's apiKey
 * and jwtAccessToken, reading and writing through to that shared config object. Endpoint URLs are
 * built by appending paths to baseUrl when an instance is created. Builder checks the inputs,
 * fills a new ServerConfig and passes it to the internal constructor.
 */
package app.profile

import app.settings.ServerConfig
import base.BaseClientConfiguration as ClientConfiguration

class ProfileClientConfiguration internal constructor(
    private val commonConfiguration: ServerConfig? // common config includes api key and access token to make API call
) : ClientConfiguration() {
    val baseUrl: String?
        get() = commonConfiguration?.baseUrl

    /**
     * These URLs are fixed when the object is constructed, so a later change to the config's
     * baseUrl does not update them. baseUrl is joined with no separator, so it must end in a
     * slash: a base of "host/" gives "host/login".
     */
    val loginUrl = baseUrl + "login"

    private val logoutUrl = "${baseUrl}logout"

    private val registerUrl = "${baseUrl}register"
    private val resetUrl = "${baseUrl}reset"

    /**
     * Tokens such as {PROFILE_ID} stay literally in the string, and nothing here replaces them.
     */
    private val updateUrl = "${baseUrl}update/{PROFILE_ID}"

    private val getBookmarksUrl = "${baseUrl}bookmarks"
    private val getProfileBookmarksUrl = "${baseUrl}profiles/{PROFILE_ID}/bookmarks"

    private val getFavoritesUrl = "${baseUrl}favorites"

    private val accountRegCodeUrl = "${baseUrl}accountregcode"
    private val accountGetRegCodeUrl = "${baseUrl}accountregcode/{REG_CODE}"
    val pollUrl = baseUrl + "accountregcode/poll"
    private val accountGetCodeProfileUrl = "${baseUrl}accountregcode/{REG_CODE}/profile"
    private val accountPostJwtUrl = "${baseUrl}accountregcode/jwt"

    private val getAccountStatusUrl = "${baseUrl}status?email={EMAIL}"

    private val passwordResetUrl = "${baseUrl}email/send"

    private val linkProfileUrl = "${baseUrl}link"
    private val unlinkProfileUrl = "${baseUrl}unlink"

    private val updateProfileUrl = "${baseUrl}update/{PROFILE_ID}"

    /**
     * Built from the companion's qrRegcodeUrl, not baseUrl, and read only at construction, so
     * changing that value affects only instances created afterwards.
     */
    private val qrRegCodeUrl = "$qrRegcodeUrl{QR_SITE_ID}/{QR_CODE}/{QR_SIZE}"

    /**
     * With a null config the getter returns null and the setter does nothing.
     */
    override var apiKey: String?
        get() = commonConfiguration?.name
        set(value) {
            commonConfiguration?.name = value
        }

    override var jwtAccessToken: String?
        get() = commonConfiguration?.authToken
        set(value) {
            commonConfiguration?.authToken = value
        }

    /**
     * Equality depends only on the wrapped config, so two wrappers around equal configs compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileClientConfiguration) return false

        if (commonConfiguration != other.commonConfiguration) return false

        return true
    }

    override fun hashCode(): Int {
        return commonConfiguration.hashCode()
    }

    override fun toString(): String {
        return "ProfileClientConfiguration(commonConfiguration=$commonConfiguration)"
    }

    companion object {

        /**
         * Mutable and shared by every instance.
         */
        var qrRegcodeUrl = "https://api3.example/v2.0/qr/regcode/"
    }

    data class Builder(var jwtAccessToken: String? = null,
                       var apiKey: String? = null,
                       var debugMode: Boolean? = false,
                       var baseUrl: String? = null) {

        fun jwtAccessToken(jwtAccessToken: String) = apply { this.jwtAccessToken = jwtAccessToken }
        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        fun build(): ProfileClientConfiguration {
            if (apiKey.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read ApiKey. This field can not be empty.")
            }
            if (jwtAccessToken.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read JwtAccessToken. This field can not be empty.")
            }
            if (baseUrl.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read baseUrl. This field cannot be empty.")
            }

            // Inside apply, baseUrl refers to the ServerConfig's property, so this@Builder is
            // needed to read the builder's value.
            val conf = ServerConfig().apply {
                authToken = jwtAccessToken
                name = apiKey
                baseUrl = this@Builder.baseUrl
                enabled = debugMode
            }

            return ProfileClientConfiguration(conf)

        }
    }

}
