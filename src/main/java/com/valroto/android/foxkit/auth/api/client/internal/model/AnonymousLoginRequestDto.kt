package com.valroto.android.foxkit.auth.api.client.internal.model

import mi.c_2

/**
 * This key uses snake case, unlike deviceID in the account request.
 */
internal data class AnonymousLoginRequestDto(@c_2("device_id") val deviceId: String?)
