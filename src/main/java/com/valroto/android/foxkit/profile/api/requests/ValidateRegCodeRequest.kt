/*
 * Builds a request that carries a registration code and headers. The reg code is required:
 * create() throws IllegalArgumentException when it was never set, whether create() is called
 * directly or by the validateRegCodeRequest block after that block configures a fresh Builder.
 */
package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

class ValidateRegCodeRequest private constructor(builder: Builder) {

    val regCode = builder.regCode ?: throw IllegalArgumentException(REG_CODE_REQUIRED)
    val headers: HashMap<String, String> = builder.headers

    override fun toString() = "ValidateRegCodeRequest {regCode='$regCode'}"

    class Builder {
        internal var regCode: String? = null
            private set
        internal var headers = HashMap<String, String>()
            private set

        fun setRegCode(regCode: String) = apply { this.regCode = regCode }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        /**
         * Adds the exception to the JVM signature so Java callers see it; since it is unchecked,
         * they are not forced to catch it.
         */
        @Throws(IllegalArgumentException::class)
        fun create() = ValidateRegCodeRequest(this)
    }
}

fun validateRegCodeRequest(
    buildRequest: ValidateRegCodeRequest.Builder.() -> Unit
): ValidateRegCodeRequest {
    val builder = ValidateRegCodeRequest.Builder()
    builder.buildRequest()
    return builder.create()
}

