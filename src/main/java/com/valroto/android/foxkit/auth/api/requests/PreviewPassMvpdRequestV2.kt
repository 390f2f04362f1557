package com.valroto.android.foxkit.auth.api.requests

private const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."
private const val MVPD_ID_REQUIRED = "mvpdId must be set for a proper request to be formed."

fun previewPassMvpdRequestV2(
    buildRequest: PreviewPassMvpdRequestV2.Builder.() -> Unit
): PreviewPassMvpdRequestV2 = PreviewPassMvpdRequestV2.Builder().apply(buildRequest).create()
