@file:JvmName("PlayerUpNextUrlRequestKt")

package com.valroto.android.foxkit.metadata.api.requests

/**
 * Message text for a missing uid; nothing in this file reads it.
 */
private const val UID_REQUIRED = "uid must be set for a proper request to be formed."

/**
 * Function literal with receiver to [PlayerUpNextUrlRequest.Builder].
 * Which returns an instance of the PlayerUpNextUrlRequest.
 * */
inline fun playerUpNextUrlRequest(
    buildRequest: PlayerUpNextUrlRequest.Builder.() -> Unit
): PlayerUpNextUrlRequest {
    val requestBuilder = PlayerUpNextUrlRequest.Builder()
    requestBuilder.buildRequest()
    // create() runs only after the block, so every setting made in buildRequest is applied before
    // the request is built.
    return requestBuilder.create()
}
