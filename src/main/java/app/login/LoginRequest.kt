/*
 * Collects login credentials in a mutable builder, and build() passes that builder to the private
 * constructor, which reads each field once. Null string fields become empty strings, so the
 * request never exposes null. The receipts and extras fields keep the builder's own list and map
 * objects.
 */
package app.login

import java.util.HashMap
import com.valroto.android.foxkit.profile.api.model.Receipt

class LoginRequest private constructor(builder: LoginRequestBuilder) {
    class LoginRequestBuilder {
        var email: String? = null
        var password: String? = null
        var deviceId: String? = null
        var facebookToken: String? = null
        var googleToken: String? = null
        var receipts: List<Receipt> = listOf()
        var extras: HashMap<String, String> = HashMap()

        fun build() = LoginRequest(this)
        /**
         * Returns the same builder so setters can be chained before build().
         */
        fun setDeviceId(deviceId: String): LoginRequestBuilder {
            this.deviceId = deviceId
            return this
        }

    }

    val email: String = builder.email ?: ""
    val password: String = builder.password ?: ""
    val deviceId: String = builder.deviceId ?: ""
    val facebookToken: String = builder.facebookToken ?: ""
    val googleToken: String = builder.googleToken ?: ""
    val receipts: List<Receipt> = builder.receipts
    val extras: HashMap<String, String> = builder.extras

    /**
     * Lists every field except extras.
     */
    override fun toString(): String {
        return "LoginRequest {email='$email', " +
                "password='$password', " +
                "deviceId='$deviceId', " +
                "facebookToken='$facebookToken', " +
                "googleToken='$googleToken', " +
                "receipts='${receipts.toString()}'}"
    }

}
