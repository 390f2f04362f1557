/*
 * Error messages for an empty API key, base URL or JWT access token; they are private, so only
 * this file can use them.
 */
package com.valroto.android.foxkit.profile.api.configuration

private const val ILLEGAL_ARGUMENT_EXCEPTION_API_KEY =
    "Failed to read ApiKey. This field can not be empty."
private const val ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL =
    "Failed to read BaseUrl. This field can not be empty."
private const val ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN =
    "Failed to read JwtAccessToken. This field can not be empty."
