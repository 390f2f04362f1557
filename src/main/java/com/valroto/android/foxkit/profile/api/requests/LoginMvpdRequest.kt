/*
 * Holds the inputs for an mvpd login as read-only properties, and only the nested Builder can make
 * one because the constructor is private. Callers set values on the Builder in any order, then
 * call create, which hands the Builder to the constructor. At that point mvpd, mvpdHash, idfv and
 * deviceId must be non-null or construction fails. Receipts and headers fall back to an empty list
 * and an empty map.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.Receipt

class LoginMvpdRequest private constructor(builder: Builder) {
    /**
     * requireNotNull throws IllegalArgumentException with the shared message when the value is
     * null, and these checks run in declaration order, so the first unset one wins.
     */
    val mvpd: String = requireNotNull(builder.mvpd) { MVPD_REQUIRED }
    val mvpdHash: String = requireNotNull(builder.mvpdHash) { MVPD_HASH_REQUIRED }
    val idfv: String = requireNotNull(builder.idfv) { IDFV_REQUIRED }
    val deviceId: String = requireNotNull(builder.deviceId) { DEVICE_ID_REQUIRED }
    val receipts: List<Receipt> = builder.receipts
    /**
     * This keeps the builder's own map reference, so later changes to that map also show up in
     * this request.
     */
    val headers: HashMap<String, String> = builder.headers

    override fun toString(): String {
        return "LoginMvpdRequest {" +
                "mvpd='$mvpd', " +
                "mvpdHash='$mvpdHash', " +
                "idfv='$idfv', " +
                "deviceId='$deviceId', " +
                "receipts='$receipts'" +
                "}"
    }

    open class Builder {
        internal var mvpd: String? = null
        internal var mvpdHash: String? = null
        internal var deviceId: String? = null
        internal var idfv: String? = null
        internal var receipts: List<Receipt> = emptyList()
        internal var headers: HashMap<String, String> = hashMapOf()

        fun setMvpd(mvpd: String) = apply { this.mvpd = mvpd }
        fun setMvpdHash(mvpdHash: String) = apply { this.mvpdHash = mvpdHash }
        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun setIdfv(idfv: String) = apply { this.idfv = idfv }
        fun setReceipts(receipts: List<Receipt>) = apply { this.receipts = receipts }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers}

        fun create(): LoginMvpdRequest {
            return LoginMvpdRequest(this)
        }
    }
}
