package com.valroto.android.foxkit.profile.api.client

/**
 * Part of the domain of our sites.
 *
 * @see VenuBaseUrl
 */
sealed class VenuHost(val host: String) {

    /**
     * Identity host that we use as a default if host isn't specified.
     */
    object Id : VenuHost(host = "id")

    /**
     * Ent host.
     */
    object Ent : VenuHost(host = "ent")

    /**
     * Xid host.
     */
    object Xid : VenuHost(host = "xid")

    /**
     * Custom host. This can be used by apps who have their own domain.
     */
    class Custom(host: String) : VenuHost(host)
}
