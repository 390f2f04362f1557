package com.valroto.android.foxkit.profile.api.client

/**
 * Class where we have pre-defined client ids that can be chosen from depending on your application needs.
 * As an alternative to these, an app can also maintain its own client id using the [Custom] class.
 */
sealed class VenuClientId(val id: String) {
    /**
     * Fixed ids for the built-in environments; pick the one that matches the base url in use.
     */
    object Production : VenuClientId(id = "<PRODUCTION_CLIENT_ID>")
    object Stage : VenuClientId(id = "<STAGE_CLIENT_ID>")
    object Development : VenuClientId(id = "<DEVELOPMENT_CLIENT_ID>")

    /**
     * Wraps any id the app gives, with no check on its content.
     */
    class Custom constructor(private val clientId: String) : VenuClientId(id = clientId)
}
