/*
 * Maps public request objects onto internal DTOs whose Gson keys match the wire format.
 * FoxKitAuthApiClient serializes the account one as a JSON body.
 */
package com.valroto.android.foxkit.auth.api.client.internal.adapter

import com.valroto.android.foxkit.auth.api.client.internal.model.AccountRegCodeRequestDto
import com.valroto.android.foxkit.auth.api.client.internal.model.AnonymousLoginRequestDto
import com.valroto.android.foxkit.auth.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.auth.api.requests.AnonymousLoginRequest

internal fun adapt(request: AnonymousLoginRequest) = AnonymousLoginRequestDto(request.deviceId)

/**
 * Copies only deviceId, isMvpd and mvpdId; other request fields are not sent.
 */
internal fun adapt(accountRegCodeRequest: AccountRegCodeRequest) =
        AccountRegCodeRequestDto(accountRegCodeRequest.deviceId, accountRegCodeRequest.isMvpd,
                accountRegCodeRequest.mvpdId)
