/*
 * Describes a registration-code JWT request. Callers fill a Builder inside the
 * accountRegCodeJwtRequest lambda, and create() hands it to the private constructor, which rejects
 * a missing device id or code.
 */
package com.valroto.android.foxkit.profile.api.requests


class AccountRegCodeJwtRequest private constructor(builder: Builder) {
    val deviceId: String
    val regCode: String
    val headers: HashMap<String, String>

    init {
        // requireNotNull throws IllegalArgumentException with the given message when the builder
        // value is null.
        deviceId = requireNotNull(builder.deviceId) { DEVICE_ID_REQUIRED }
        regCode = requireNotNull(builder.regCode) { REG_CODE_REQUIRED }
        // Keeps the builder's map reference, so later changes to that map show here.
        headers = builder.headers
    }

    override fun toString(): String {
        // Headers are left out of this text.
        return "AccountRegCodeJwtRequest {deviceId='$deviceId', regCode='$regCode'}"
    }

    class Builder internal constructor() {
        internal var deviceId: String? = null
            private set

        internal var regCode: String? = null
            private set

        internal var headers = hashMapOf<String, String>()
            private set

        fun create() = AccountRegCodeJwtRequest(this)

        fun setDeviceId(deviceId: String) = apply {
            this.deviceId = deviceId
        }

        fun setHeaders(headers: HashMap<String, String>) = apply {
            this.headers = headers
        }

        fun setRegCode(regCode: String) = apply {
            this.regCode = regCode
        }
    }
}

fun accountRegCodeJwtRequest(buildRequest: AccountRegCodeJwtRequest.Builder.() -> Unit): AccountRegCodeJwtRequest {
    return AccountRegCodeJwtRequest.Builder().also(buildRequest).create()
}
