/*
 * MODERN_TLS covers https URLs; CLEARTEXT is what permits plain http ones.
 */
package app.network

import okhttp3.ConnectionSpec

/**
 * TLS for the real hosts, cleartext for a server on this machine.
 */
class ConnectionSpecsFactory {
    fun create(): List<ConnectionSpec> = listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)
}
