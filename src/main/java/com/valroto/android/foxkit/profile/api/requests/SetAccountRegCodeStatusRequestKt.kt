@file:JvmName("SetAccountRegCodeStatusRequestKt")

package com.valroto.android.foxkit.profile.api.requests

// region Constants


// endregion


// region Public API

/**
 * This function allows the creation of a [SetAccountRegCodeStatusRequest] class and provides a DSL for doing so.
 *
 * @param buildRequest An expression that takes in an instance of the [SetAccountRegCodeStatusRequest.Builder] and returns [Unit]
 * @return a final [SetAccountRegCodeStatusRequest] instance
 */
fun setAccountRegCodeStatusRequest(buildRequest: SetAccountRegCodeStatusRequest.Builder.() -> Unit): SetAccountRegCodeStatusRequest {
    // A fresh Builder per call.
    val builder = SetAccountRegCodeStatusRequest.Builder();
    buildRequest.invoke(builder)
    // Fails only on a missing regCode; other unset fields come back as "null" strings.
    return builder.create()
}

// endregion
