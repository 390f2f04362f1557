/*
 * Holds a regCode login request, built through its Builder. regCode must be set or create throws
 * IllegalArgumentException. An unset isRegister becomes false, and the headers default to an empty
 * map that is shared with the Builder.
 */
package com.valroto.android.foxkit.profile.api.requests

class LoginRegCodeRequest private constructor(builder: Builder) {
    val regCode: String = requireNotNull(builder.regCode) { REG_CODE_REQUIRED }
    /**
     * The Builder stores a nullable Boolean, but here null collapses to false, so never setting it
     * behaves like setIsRegister(false).
     */
    val isRegister: Boolean = builder.isRegister ?: false
    val headers: HashMap<String, String> = builder.headers

    override fun toString(): String {
        return "LoginRegCodeRequest {" +
                "regCode='$regCode', " +
                "isRegister='$isRegister'" +
                "}"
    }

    class Builder {
        internal var regCode: String? = null
        internal var isRegister: Boolean? = null
        internal var headers: HashMap<String, String> = hashMapOf()

        fun setRegCode(regCode: String) = apply { this.regCode = regCode }
        fun setIsRegister(isRegister: Boolean) = apply { this.isRegister = isRegister}
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers}
        fun create(): LoginRegCodeRequest {
            return LoginRegCodeRequest(this)
        }
    }
}
