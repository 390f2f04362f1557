package com.valroto.android.foxkit.auth.api.client.internal.model

import mi.c_2

/**
 * The serialized names differ from the property names; the ID travels as selectedMvpdId.
 */
internal data class AccountRegCodeRequestDto(
        @c_2("deviceID") val deviceId: String?,
        @c_2("isMvpd") val isMvpd: Boolean?,
        @c_2("selectedMvpdId") val mvpdId: String?)
