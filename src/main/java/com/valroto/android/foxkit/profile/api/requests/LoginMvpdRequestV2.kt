/*
 * Builds an mvpd login request in the same way as LoginMvpdRequest, but only mvpd and mvpdHash are
 * required. If idfv or deviceId is left unset, it becomes an empty string instead of making create
 * fail. Receipts default to an empty list and headers to an empty map, and the map is the same
 * instance the Builder holds. toString prints every field except the headers.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.Receipt

class LoginMvpdRequestV2 private constructor(builder: Builder) {
    val mvpd: String = requireNotNull(builder.mvpd) { MVPD_REQUIRED }
    val mvpdHash: String = requireNotNull(builder.mvpdHash) { MVPD_HASH_REQUIRED }
    /**
     * When idfv is left unset, or deviceId on the next line, it turns into an empty string, so an
     * unset value looks the same as one set to empty.
     */
    val idfv: String = builder.idfv ?: ""
    val deviceId: String = builder.deviceId ?: ""
    val receipts: List<Receipt> = builder.receipts
    val headers: HashMap<String, String> = builder.headers

    override fun toString(): String {
        return "LoginMvpdRequestV2 {" +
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
        /**
         * Only the two mvpd checks can throw here, and each throws IllegalArgumentException.
         */
        fun create(): LoginMvpdRequestV2 {
            return LoginMvpdRequestV2(this)
        }
    }
}
