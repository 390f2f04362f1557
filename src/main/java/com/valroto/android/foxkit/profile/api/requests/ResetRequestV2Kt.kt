@file:JvmName("ResetRequestV2Kt")

package com.valroto.android.foxkit.profile.api.requests

// region Constants


// endregion


// region Public API

/**
 * This function allows the creation of a [ResetRequestV2] class and provides a DSL for doing so.
 *
 * @param buildRequest An expression that takes in an instance of the [ResetRequestV2.Builder] and returns [Unit]
 * @return a final [ResetRequestV2] instance
 */
fun resetRequestV2(buildRequest: ResetRequestV2.Builder.() -> Unit): ResetRequestV2 {
    // A new Builder per call, so each DSL block starts from empty fields.
    val builder = ResetRequestV2.Builder();
    buildRequest.invoke(builder)
    // Checks run only here, after the block has set its values.
    return builder.create()
}

// endregion
