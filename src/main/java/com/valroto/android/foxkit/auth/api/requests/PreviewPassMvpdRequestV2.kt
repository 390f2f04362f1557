package com.valroto.android.foxkit.auth.api.requests

private const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."
private const val MVPD_ID_REQUIRED = "mvpdId must be set for a proper request to be formed."

fun previewPassMvpdRequestV2(
    buildRequest: PreviewPassMvpdRequestV2.Builder.() -> Unit
): PreviewPassMvpdRequestV2 = PreviewPassMvpdRequestV2.Builder().apply(buildRequest).create()

/**
 * The preview-pass request the builder above makes: create throws IllegalArgumentException, with
 * the messages above, when deviceId or mvpdId is left unset.
 */
class PreviewPassMvpdRequestV2 private constructor(builder: Builder) {
    val deviceId: String = builder.deviceId ?: throw IllegalArgumentException(DEVICE_ID_REQUIRED)
    val mvpdId: String = builder.mvpdId ?: throw IllegalArgumentException(MVPD_ID_REQUIRED)

    class Builder {
        var deviceId: String? = null
        var mvpdId: String? = null

        fun create(): PreviewPassMvpdRequestV2 = PreviewPassMvpdRequestV2(this)
    }
}
