@file:JvmName("ProfileFlagRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Runs the lambda on a fresh ProfileFlagRequest.Builder and returns create's result, which
 * requires fi.
 */
fun profileFlagRequest(buildRequest: ProfileFlagRequest.Builder.() -> Unit): ProfileFlagRequest {
    val builder = ProfileFlagRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
