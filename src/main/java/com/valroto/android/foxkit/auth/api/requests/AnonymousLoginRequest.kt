/*
 * Carries a device id and headers for an anonymous login request, built through its Builder.
 * create throws IllegalArgumentException if setDeviceId was never called.
 */
package com.valroto.android.foxkit.auth.api.requests

class AnonymousLoginRequest private constructor(builder: Builder) {
    /* The device identifier. */
    val deviceId: String

    /* Allows custom headers for the request. */
    val headers: HashMap<String, String?>

    init {
        deviceId = builder.getDeviceId() ?:
        throw IllegalArgumentException(DEVICE_ID_REQUIRED)
        headers = builder.getHeaders()
    }

    class Builder {
        private var deviceId: String? = null
        private var headers: HashMap<String, String?> = hashMapOf()

        fun create() = AnonymousLoginRequest(this)

        fun getDeviceId() = deviceId

        fun getHeaders() = headers

        /**
         * Takes a non-null String, so the null check in init can only fail when this setter is
         * skipped.
         */
        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }

        fun setHeaders(headers: HashMap<String, String?>) = apply { this.headers = headers }
    }

}

private const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."
