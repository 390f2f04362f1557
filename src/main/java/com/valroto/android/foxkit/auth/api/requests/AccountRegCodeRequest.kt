/*
 * Immutable values for an account registration code request, built through the nested Builder or
 * the accountRegCodeRequest function. The builder collects nullable values, and the constructor
 * reads them once: it rejects a missing device id and gives every other field a default.
 */
package com.valroto.android.foxkit.auth.api.requests

class AccountRegCodeRequest private constructor(builder: Builder) {
    /** Device id associated with a service */
    val deviceId: String

    /** Indicates whether the request is made for an MVPD */
    val isMvpd: Boolean

    /** The service provider identifier. */
    val mvpdId: String

    /** Allows custom headers for the request. */
    val headers: HashMap<String, String?>

    init {
        // A null device id throws IllegalArgumentException at create(), so the setters can be
        // called in any order and are checked only once.
        deviceId = builder.getDeviceId() ?:
            throw IllegalArgumentException(DEVICE_ID_REQUIRED)
        // Fields that were never set become isMvpd false and an empty mvpdId.
        isMvpd = builder.isMvpd() ?: false
        mvpdId = builder.getMvpdId() ?: ""
        // The builder's own map is stored, not a copy, so later changes made through the builder's
        // map show in this request.
        headers = builder.getHeaders()
    }

    class Builder {
        private var deviceId: String? = null
        private var isMvpd: Boolean? = null
        private var mvpdId: String? = null
        private var headers: HashMap<String, String?> = hashMapOf()

        fun create() = AccountRegCodeRequest(this)

        fun getDeviceId() = deviceId

        fun getHeaders() = headers

        fun getMvpdId() = mvpdId

        fun isMvpd() = isMvpd

        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun setHeaders(headers: HashMap<String, String?>) = apply { this.headers = headers }

        fun setIsMvpd(isMvpd: Boolean) = apply { this.isMvpd = isMvpd }

        fun setMvpdId(mvpdId: String?) = apply { this.mvpdId = mvpdId }
    }

    /**
     * Prints only deviceId and isMvpd; mvpdId and headers are left out.
     */
    override fun toString(): String {
        return "AccountRegCodeRequest {" +
            "deviceId='" + deviceId + '\'' +
            ", isMvpd='" + isMvpd + '\'' +
            '}'
    }
}

/**
 * Runs the block on a fresh Builder and then calls create. For example, accountRegCodeRequest {
 * setDeviceId("abc") } gives isMvpd false and an empty mvpdId.
 */
fun accountRegCodeRequest(
    buildRequest: AccountRegCodeRequest.Builder.() -> Unit
): AccountRegCodeRequest {
    return AccountRegCodeRequest.Builder().apply(buildRequest).create()
}

private const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."
