/*
 * Like LoginRequest, this holds the inputs for an email, password or token login, and adds
 * userType and a terms-of-service flag. All string fields are optional and become empty strings
 * when null. The flag becomes false when unset, so create never throws. Values reach this class
 * only through the Builder, whose create passes itself to the private constructor. Receipts and
 * headers are taken from the Builder as they are, and the headers map stays shared with it.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.Receipt

class LoginRequestV2 private constructor(builder: Builder) {
    val email: String = builder.email ?: ""
    val password: String = builder.password ?: ""
    val userType: String = builder.userType ?: ""
    val deviceId: String = builder.deviceId ?: ""
    val facebookToken: String = builder.facebookToken ?: ""
    val googleToken: String = builder.googleToken ?: ""
    val recaptchaToken: String = builder.recaptchaToken ?: ""
    /**
     * An unset or null flag becomes false. For example, calling
     * setTermsOfServiceAgreementNeeded(null) after setting true still yields false here.
     */
    val isTermsOfServiceAgreementNeeded: Boolean = builder.isTermsOfServiceAgreementNeeded ?: false
    val receipts: List<Receipt> = builder.receipts
    val headers: HashMap<String, String> = builder.headers

    /**
     * Prints every field, with the password and tokens masked; headers are omitted.
     */
    override fun toString(): String {
        return "LoginRequestV2 {" +
                "email='$email', " +
                "password='***', " +
                "userType='$userType', " +
                "deviceId='$deviceId', " +
                "facebookToken='***', " +
                "googleToken='***', " +
                "recaptchaToken='***', " +
                "isTermsOfServiceAgreementNeeded='$isTermsOfServiceAgreementNeeded', " +
                "receipts='$receipts'" +
                "}"
    }

    open class Builder {
        internal var email: String? = null
        internal var password: String? = null
        internal var userType: String? = null
        internal var facebookToken: String? = null
        internal var deviceId: String? = null
        internal var googleToken: String? = null
        internal var recaptchaToken: String? = null
        internal var isTermsOfServiceAgreementNeeded: Boolean? = null
        internal var receipts: List<Receipt> = emptyList()
        internal var headers: HashMap<String, String> = hashMapOf()

        fun setEmail(email: String?) = apply { this.email = email }
        fun setPassword(password: String?) = apply { this.password = password }
        /**
         * Unlike the other string setters, this one takes a non-null String, so once userType is
         * set it cannot be set back to null through the setter.
         */
        fun setUserType(userType: String) = apply { this.userType = userType }
        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }
        fun setFacebookToken(facebookToken: String?) = apply { this.facebookToken = facebookToken }
        fun setGoogleToken(googleToken: String?) = apply { this.googleToken = googleToken }
        fun setRecaptchaToken(recaptchaToken: String?) = apply { this.recaptchaToken = recaptchaToken }
        /**
         * Passing null here resets the flag, and the constructor then turns it into false.
         */
        fun setTermsOfServiceAgreementNeeded(isTermsOfServiceAgreementNeeded: Boolean?) = apply { this.isTermsOfServiceAgreementNeeded = isTermsOfServiceAgreementNeeded }
        fun setReceipts(receipts: List<Receipt>) = apply { this.receipts = receipts }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers}
        fun create(): LoginRequestV2 {
            return LoginRequestV2(this)
        }
    }
}
