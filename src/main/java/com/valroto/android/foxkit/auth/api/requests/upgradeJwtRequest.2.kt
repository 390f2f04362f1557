package com.valroto.android.foxkit.auth.api.requests

/**
 * @param buildRequest lambda to build a [UpgradeJwtRequest].
 * @return The new [UpgradeJwtRequest] instance.
 */
fun upgradeJwtRequest(buildRequest: UpgradeJwtRequest.Builder.() -> Unit): UpgradeJwtRequest {
    // The lambda configures a fresh Builder, then create builds the request; it never throws.
    return UpgradeJwtRequest.Builder()
        .apply(buildRequest)
        .create()
}
