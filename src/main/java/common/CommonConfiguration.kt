/*
 * A plain mutable holder that callers fill in field by field. Every field starts as null except
 * eventLogging, which starts as true, and eventLoggingPercentage, which starts at 0.01.
 */
package common

/**
 * Settings shared by a profile client configuration and its event tracking configuration.
 */
class CommonConfiguration {
    var apiKey: String? = null
    var jwtAccessToken: String? = null
    var baseUrl: String? = null
    var connectTimeout: Long? = null
    var debugMode: Boolean? = null
    var refreshToken: String? = null
    var idToken: String? = null
    var tokenExpiration: Long? = null
    var applicationId: String? = null
    var eventLogging: Boolean = true
    var eventLoggingPercentage: Float = 0.01f
    var sessionId: String? = null
}
