/*
 * Runs the lambda on a fresh QrCodeGeneratorRequest.Builder and returns create's result;
 * MIN_QR_SIZE is also the size a request takes when none is set.
 */
@file:JvmName("QrCodeGeneratorRequestKt")

package com.valroto.android.foxkit.profile.api.requests

fun qrCodeGeneratorRequest(
    buildRequest: QrCodeGeneratorRequest.Builder.() -> Unit
): QrCodeGeneratorRequest {
    val builder = QrCodeGeneratorRequest.Builder()
    buildRequest(builder)
    return builder.create()
}

private const val SITE_ID_REQUIRED: String = "siteId must be set for a proper request to be formed."


const val MIN_QR_SIZE = 100

const val MAX_QR_SIZE = 1000
