/*
 * Builds an immutable request with regCode, state, login type, two screen versions and headers. A
 * Builder gathers the values through chained setters, and create() passes it to the private
 * constructor, which reads them through internal getters. Only regCode is checked for presence.
 * The other strings are turned from nullable to non-null with toString().
 */
package com.valroto.android.foxkit.profile.api.requests

class SetAccountRegCodeStatusRequest private constructor(builder: SetAccountRegCodeStatusRequest.Builder) {
    // region Fields

    /** @suppress */
    val regCode: String
    /** @suppress */
    val state: String
    /** @suppress */
    val loginType: String
    /** @suppress */
    val firstScreenVersion: String
    /** @suppress */
    val secondScreenVersion: String
    /** @suppress */
    val headers: HashMap<String, String>

    // endregion

    // region Lifecycle

    init {
        // regCode is the one required value: without setRegCode, create() throws
        // IllegalArgumentException.
        this.regCode = builder.getRegCode() ?: throw IllegalArgumentException("regCode must be set for a proper request to be formed.")
        // Calling toString() on a null String? gives the text "null". So if setState was never
        // called, state equals "null" rather than "", and nothing is thrown. The next three lines
        // behave the same way.
        this.state = builder.getState().toString()
        this.loginType = builder.getLoginType().toString()
        this.firstScreenVersion = builder.getFirstScreenVersion().toString()
        this.secondScreenVersion = builder.getSecondScreenVersion().toString()
        // The headers map is shared by reference, so later edits to it reach this request.
        this.headers = builder.getHeaders()
    }

    // endregion

    // region Object API

    override fun toString(): String {
        // Every field except headers appears in this text.
        return "SetAccountRegCodeStatusRequest {" +
                "regCode='$regCode'" +
                ", state='$state'" +
                ", loginType='$loginType'" +
                ", firstScreenVersion='$firstScreenVersion'" +
                ", secondScreenVersion='$secondScreenVersion'" +
                '}'.toString()
    }

    // endregion

    class Builder() {
        // region Fields

        private var regCode: String? = null
        private var state: String? = null
        private var loginType: String? = null
        private var firstScreenVersion: String? = null
        private var secondScreenVersion: String? = null
        private var headers: HashMap<String, String> = HashMap()

        // endregion

        // region Builder API

        fun create(): SetAccountRegCodeStatusRequest {
            // Values are read at call time, so calling create() again after more setter calls
            // gives a request with the newer values.
            return SetAccountRegCodeStatusRequest(this);
        }

        /**
         * Each setter overwrites its field, so the last call for a given field wins.
         */
        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

        fun setState(state: String): Builder {
            this.state = state
            return this
        }

        fun setLoginType(loginType: String): Builder {
            this.loginType = loginType
            return this
        }

        fun setFirstScreenVersion(firstScreenVersion: String): Builder {
            this.firstScreenVersion = firstScreenVersion
            return this
        }

        fun setSecondScreenVersion(secondScreenVersion: String): Builder {
            this.secondScreenVersion = secondScreenVersion
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        // endregion

        // region Package API

        internal fun getRegCode(): String? {
            return this.regCode
        }

        internal fun getState(): String? {
            return this.state
        }

        internal fun getLoginType(): String? {
            return this.loginType
        }

        internal fun getFirstScreenVersion(): String? {
            return this.firstScreenVersion
        }

        internal fun getSecondScreenVersion(): String? {
            return this.secondScreenVersion
        }

        internal fun getHeaders(): HashMap<String, String> {
            return this.headers
        }

        // endregion
    }
}
