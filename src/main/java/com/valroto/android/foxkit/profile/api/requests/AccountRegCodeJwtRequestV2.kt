/*
 * Carries a device id, registration code and headers for the V2 JWT call. A Builder filled in the
 * accountRegCodeJwtRequestV2 lambda feeds a private constructor that requires both ids.
 */
package com.valroto.android.foxkit.profile.api.requests


class AccountRegCodeJwtRequestV2 private constructor(builder: Builder) {
    val deviceId: String
    val regCode: String
    val headers: HashMap<String, String>
    init {
        deviceId = requireNotNull(builder.deviceId) { DEVICE_ID_REQUIRED }
        regCode = requireNotNull(builder.regCode) { REG_CODE_REQUIRED }
        headers = builder.headers
    }

    override fun toString(): String {
        return "AccountRegCodeJwtRequestV2 {deviceId='$deviceId', regCode='$regCode'}"
    }

    /**
     * The internal constructor leaves the top-level function as the only way code outside the
     * module gets a builder.
     */
    class Builder internal constructor() {
        internal var deviceId: String? = null
            private set
        internal var regCode: String? = null
            private set
        internal var headers = hashMapOf<String, String>()
            private set
        fun create() = AccountRegCodeJwtRequestV2(this)
        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }
        fun setRegCode(regCode: String) = apply { this.regCode = regCode }
    }
}

fun accountRegCodeJwtRequestV2(buildRequest: AccountRegCodeJwtRequestV2.Builder.() -> Unit
): AccountRegCodeJwtRequestV2 {
    // also runs the lambda on the new builder and returns it, so create sees every setter the
    // lambda called.
    return AccountRegCodeJwtRequestV2.Builder().also(buildRequest).create()
}
