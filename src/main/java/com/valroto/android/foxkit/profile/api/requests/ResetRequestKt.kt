@file:JvmName("ResetRequestKt")

package com.valroto.android.foxkit.profile.api.requests

// region Constants


// endregion


// region Public API

/**
 * This function allows the creation of a [ResetRequest] class and provides a DSL for doing so.
 *
 * @param buildRequest An expression that takes in an instance of the [ResetRequest.Builder] and returns [Unit]
 * @return a final [ResetRequest] instance
 */
fun resetRequest(buildRequest: ResetRequest.Builder.() -> Unit): ResetRequest {
    // A fresh Builder per call keeps separate DSL blocks from sharing state.
    val builder = ResetRequest.Builder();
    buildRequest.invoke(builder)
    // create() runs the checks after the block, so a block that never sets email makes this throw.
    return builder.create()
}

// endregion
