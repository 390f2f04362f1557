/*
 * Exchanges the stored refresh token for a new token set through the FoxKitProfileApiProvider
 * singleton. It uses the clientId, headers and optional base-URL override that were set on the
 * instance beforehand. If any input or response field is missing, it throws
 * IllegalArgumentException rather than returning partial tokens.
 */
package com.valroto.android.foxkit.profile.api.client.internal

import com.valroto.android.foxkit.profile.api.client.VenuBaseUrl
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.android.foxkit.profile.api.responses.CentralizedTokenResponse

import token.TokenManager

internal class CentralizedRefresher {
  var overrideVenuBaseUrl: VenuBaseUrl? = null
  var clientId: String = ""
  var headers: Map<String, String> = emptyMap()

  suspend fun refreshTokens(tokenManager: TokenManager): TokenManager.Tokens {

    val fui = FoxKitProfileApiProvider.getInstance()

    // A null tokens object or a null refreshToken throws before refreshVenuToken is called.
    val response: CentralizedTokenResponse = fui.refreshVenuToken(
      clientId,
      tokenManager.tokens?.refreshToken ?: throw IllegalArgumentException("Refresh token is not present."),
      headers = headers,
      overrideVenuBaseUrl = overrideVenuBaseUrl)

    val accessToken = response.accessToken
      ?: throw IllegalArgumentException("Access token is not present.")
    val refreshToken = response.refreshToken
      ?: throw IllegalArgumentException("Refresh token is not present.")
    val idToken = response.idToken
      ?: throw IllegalArgumentException("Id token is not present.")
    // For example, an expiresIn of 3600 gives an expiry 3,600,000 ms after the current time.
    val expiresIn = response.expiresIn
      ?: throw IllegalArgumentException("Expiration is not present.")

    // expiresIn is in seconds; the stored expiry is an absolute time in milliseconds
    return TokenManager.Tokens(
      expiresIn * 1000 + System.currentTimeMillis(),
      refreshToken,
      accessToken,
      idToken)
  }
}
