/*
 * Carries the fields for a login by email and password or by a Facebook, Google or recaptcha
 * token, built through its Builder. Every string field is optional: a null value becomes an empty
 * string, so create never throws for missing input. Receipts default to an empty list. Headers
 * default to an empty map, and the request keeps the very map the Builder holds.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.Receipt

class LoginRequest private constructor(builder: Builder) {
    /**
     * Null becomes an empty string for this field and the five below it, so a request with no
     * credentials at all can still be built.
     */
    val email: String = builder.email ?: ""
    val password: String = builder.password ?: ""
    val deviceId: String = builder.deviceId ?: ""
    val facebookToken: String = builder.facebookToken ?: ""
    val googleToken: String = builder.googleToken ?: ""
    val recaptchaToken: String = builder.recaptchaToken ?: ""
    val receipts: List<Receipt> = builder.receipts
    /**
     * This is the Builder's map reference, not a copy, so later changes to it are visible in this
     * request.
     */
    val headers: HashMap<String, String> = builder.headers

    /**
     * Prints every field, with the password and tokens masked; headers are left out.
     */
    override fun toString(): String {
        return "LoginRequest {" +
                "email='$email', " +
                "password='***', " +
                "deviceId='$deviceId', " +
                "facebookToken='***', " +
                "googleToken='***', " +
                "recaptchaToken='***', " +
                "receipts='$receipts'" +
                "}"
    }

    open class Builder {
        internal var email: String? = null
        internal var password: String? = null
        internal var facebookToken: String? = null
        internal var deviceId: String? = null
        internal var googleToken: String? = null
        internal var recaptchaToken: String? = null
        internal var receipts: List<Receipt> = emptyList()
        internal var headers: HashMap<String, String> = hashMapOf()

        /**
         * These setters accept null, so passing null clears an earlier value and the field goes
         * back to the empty-string default at create.
         */
        fun setEmail(email: String?) = apply { this.email = email }
        fun setPassword(password: String?) = apply { this.password = password }
        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }
        fun setFacebookToken(facebookToken: String?) = apply { this.facebookToken = facebookToken }
        fun setGoogleToken(googleToken: String?) = apply { this.googleToken = googleToken }
        fun setRecaptchaToken(recaptchaToken: String?) = apply { this.recaptchaToken = recaptchaToken }
        fun setReceipts(receipts: List<Receipt>) = apply { this.receipts = receipts }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers}
        fun create(): LoginRequest {
            return LoginRequest(this)
        }
    }
}
