/*
 * Carries the account info and session ids for a session-deletion request built through Builder.
 * Only accountInfo is required, and the constructor throws when it is null. The session id list
 * defaults to empty and is not checked. toString masks the password and both tokens with *** and
 * prints the remaining account fields and the ids.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.AccountInfo

class DeleteSessionRequest
private constructor(builder: Builder) {
    val accountInfo = builder.accountInfo
            ?: throw IllegalArgumentException(SESSION_ACCOUNT_INFO_REQUIRED)

    val sessionIds:List<String> = builder.sessionIds
    val headers = builder.headers

    // Declared open, so it can be subclassed; the create() it inherits still builds a
    // DeleteSessionRequest.
    open class Builder {
        internal var accountInfo: AccountInfo? = null
        internal var sessionIds: List<String> = emptyList()
        internal var headers = HashMap<String, String>()

        /**
         * Accepts null, so a null passed here only fails later, when create() runs the
         * constructor.
         */
        fun setAccountInfo(accountInfo: AccountInfo?): Builder {
            this.accountInfo = accountInfo
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setSessionIds(sessionIds: List<String>): Builder {
            this.sessionIds = sessionIds
            return this
        }

        fun create(): DeleteSessionRequest {
            return DeleteSessionRequest(this)
        }
    }

    override fun toString(): String {
        return ("DeviceRegistrationRequest {"
                + "email='" + accountInfo.email + '\''
                + ", password='***'"
                + ", userType='" + accountInfo.userType + '\''
                + ", deviceId='" + accountInfo.deviceId + '\''
                + ", facebookToken='***'"
                + ", googleToken='***'"
                + ", isTermsOfServiceAgreementNeeded='" + accountInfo.isTermsOfServiceAgreementNeeded + '\''
                + ", receipts='" + accountInfo.receipts + '\''
                + ", sids='" + sessionIds + '\''
                + '}')
    }
}
