package com.valroto.android.foxkit.auth.api.requests

/**
 * Messages for the IllegalArgumentException thrown by PreviewPassMvpdRequest when a required id is
 * null.
 */
internal const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."
internal const val MVPD_ID_REQUIRED = "mvpdId must be set for a proper request to be formed."

/**
 * @param buildRequest lambda to build a [PreviewPassMvpdRequest].
 * @return The new [PreviewPassMvpdRequest] instance.
 */
fun previewPassMvpdRequest(buildRequest: PreviewPassMvpdRequest.Builder.() -> Unit): PreviewPassMvpdRequest {
    // Can throw IllegalArgumentException from create if the lambda leaves deviceId or mvpdId
    // unset.
    return PreviewPassMvpdRequest.Builder()
        .apply(buildRequest)
        .create()
}
