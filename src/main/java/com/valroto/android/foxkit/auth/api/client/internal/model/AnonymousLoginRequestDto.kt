/*
 * Gson body carrying one device id under "device_id".
 */
package com.valroto.android.foxkit.auth.api.client.internal.model

import com.google.gson.annotations.SerializedName


internal data class AnonymousLoginRequestDto(@SerializedName("device_id") val deviceId: String?)
