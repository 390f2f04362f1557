@file:JvmName("SendVerificationEmailRequestKt")

package com.valroto.android.foxkit.profile.api.requests

// region Public API

/**
 * This function allows the creation of a [SendVerificationEmailRequest] class and provides a DSL for doing so.
 *
 * @param buildRequest An expression that takes in an instance of the [SendVerificationEmailRequest.Builder] and returns [Unit]
 * @return a final [SendVerificationEmailRequest] instance
 */
fun sendVerificationEmailRequest(buildRequest: SendVerificationEmailRequest.Builder.() -> Unit): SendVerificationEmailRequest {
    // A fresh Builder for each DSL call.
    val builder = SendVerificationEmailRequest.Builder();
    buildRequest.invoke(builder)
    // With no required fields, this returns a request even from an empty block.
    return builder.create()
}

// endregion
