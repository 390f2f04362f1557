package com.valroto.android.foxkit.auth.api.requests

/**
 * @param buildRequest lambda to build a [UserMetadataRequest].
 * @return The new [UserMetadataRequest] instance.
 */
fun userMetadataRequest(buildRequest: UserMetadataRequest.Builder.() -> Unit): UserMetadataRequest {
    // Unset fields stay as empty maps; building never fails.
    return UserMetadataRequest.Builder()
        .apply(buildRequest)
        .create()
}
