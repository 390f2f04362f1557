package com.valroto.android.foxkit.profile.api.client

/**
 * Class where we have pre-defined urls that can be chosen from depending on your application needs.
 * As an alternative to these, an app can also maintain its own domain using the [Custom] class.
 */
sealed class VenuBaseUrl(val envPrefix: String, venuHost: VenuHost) {

    /**
     * Class for applications which are in production.
     */
    class Production(
        envPrefix: String = "", venuHost: VenuHost = VenuHost.Id
    ) : VenuBaseUrl(envPrefix, venuHost)

    /**
     * Class for applications which are in stage.
     */
    class Stage(
        envPrefix: String = "stage-", venuHost: VenuHost = VenuHost.Id
    ) : VenuBaseUrl(envPrefix, venuHost)

    /**
     * Class for applications which are in development.
     */
    class Development(
        envPrefix: String = "dev-", venuHost: VenuHost = VenuHost.Id
    ) : VenuBaseUrl(envPrefix, venuHost)

    /**
     * Class for applications which have their own custom domain. The url is built from the
     * [envPrefix] followed by the [venuHost].
     *
     * @param envPrefix Prefix of your domain.
     * @param venuHost Next part of your domain, following the [envPrefix].
     */
    class Custom constructor (
        envPrefix: String,
        venuHost: VenuHost
    ) : VenuBaseUrl(envPrefix, venuHost)

    /**
     * Skips the host template: url is the given string as is.
     */
    class UnitTest constructor(
        val override: String
    ) : VenuBaseUrl(
        envPrefix = "",
        venuHost = VenuHost.Id
    ) {
        /**
         * Overrides url so the template result from the base class is replaced.
         */
        override val url: String = override
    }

    open val url = String.format(BASE_VENU_HOST, envPrefix, venuHost.host)

    /**
     * Function for copying this instance to a new instance with an updated [VenuHost].
     */
    fun forHost(venuHost: VenuHost): VenuBaseUrl = when (this) {
        is Production -> Production(envPrefix, venuHost)
        is Stage -> Stage(envPrefix, venuHost)
        is Development -> Development(envPrefix, venuHost)
        is Custom -> Custom(envPrefix, venuHost)
        is UnitTest -> UnitTest(override)
    }
}
