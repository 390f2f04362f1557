/*
 * Applies the block to a fresh ExchangeTokenRequest.Builder and returns the result of create().
 */
@file:JvmName("ExchangeTokenRequestKt")

package com.valroto.android.foxkit.profile.api.requests

fun exchangeTokenRequest(buildRequest: ExchangeTokenRequest.Builder.() -> Unit): ExchangeTokenRequest {
    val builder = ExchangeTokenRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
