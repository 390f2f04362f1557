/*
 * Holds the missing-email message and a DSL function that configures a fresh Builder via the block
 * and calls create().
 */
@file:JvmName("EmailStatusRequestKt")

package com.valroto.android.foxkit.profile.api.requests

internal const val EMAIL_REQUIRED =
    "email must be set for a proper request to be formed."

fun emailStatusRequest(buildRequest: EmailStatusRequest.Builder.() -> Unit): EmailStatusRequest {
    val builder = EmailStatusRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
