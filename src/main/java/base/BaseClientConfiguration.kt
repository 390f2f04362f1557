/*
 * Declares two mutable nullable properties that each subclass must back.
 */
package base

/**
 * What every FoxKit client configuration holds: the API key and the JWT access token sent with
 * each request.
 */
abstract class BaseClientConfiguration {
    abstract var apiKey: String?

    abstract var jwtAccessToken: String?
}
