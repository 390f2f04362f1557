/*
 * Models a registration-code polling request. A Builder filled in the accountRegCodePollRequest
 * lambda is checked by the private constructor, where only the device id is mandatory.
 */
package com.valroto.android.foxkit.profile.api.requests


class AccountRegCodePollRequest private constructor(builder: Builder) {
    val deviceId: String
    val regCode: String
    /**
     * Unlike the other fields this is a var, so the interval can be replaced after the request is
     * built; an unset interval stays null.
     */
    var recurringTaskInSeconds: Int?
    val headers: HashMap<String, String>
    init {
        deviceId = requireNotNull(builder.deviceId) { DEVICE_ID_REQUIRED }
        // A missing code becomes an empty string instead of throwing.
        regCode = builder.regCode ?: ""
        recurringTaskInSeconds = builder.recurringTaskInSeconds
        headers = builder.headers
    }

    override fun toString(): String {
        return "AccountRegCodePollRequest {deviceId='$deviceId', regCode='$regCode', recurringTaskInSeconds='$recurringTaskInSeconds'}"
    }

    class Builder internal constructor() {
        internal var deviceId: String? = null
            private set
        internal var recurringTaskInSeconds: Int? = null
            private set
        internal var regCode: String? = null
            private set
        internal var headers = hashMapOf<String, String>()
            private set

        fun create() = AccountRegCodePollRequest(this)
        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }
        fun setRecurringTaskInSeconds(recurringTaskInSeconds: Int?) = apply {
            this.recurringTaskInSeconds = recurringTaskInSeconds
        }
        /**
         * Accepts null, which init turns into the empty-string fallback.
         */
        fun setRegCode(regCode: String?) = apply { this.regCode = regCode }
    }
}

fun accountRegCodePollRequest(buildRequest: AccountRegCodePollRequest.Builder.() -> Unit
): AccountRegCodePollRequest {
    // Setters called in the lambda are applied before create runs the checks.
    return AccountRegCodePollRequest.Builder().also(buildRequest).create()
}
