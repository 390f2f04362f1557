@file:JvmName("RegisterRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * This allows to create a RegisterRequest in Kotlin.
 *
 * For example:
 *
 *      val deviceId = "123HelloWorld"
 *
 *      return registerRequest {
 *          setEmail("email".getFoxSecTestInfo().account!!)
 *          setPassword("password".getFoxSecTestInfo().password!!)
 *          setDeviceId(deviceId)
 *      }
 */
fun registerRequest(
    buildRequest: RegisterRequest.Builder.() -> Unit
): RegisterRequest {
    // A fresh Builder on each call, so no state carries over between requests.
    val builder = RegisterRequest.Builder()
    buildRequest(builder)
    // Throws IllegalArgumentException if the block did not set both email and password.
    return builder.create()
}
